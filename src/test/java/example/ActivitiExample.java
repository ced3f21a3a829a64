/*
 * Starts the Ninja application headless through NinjaConsole and takes the Activiti engine and its
 * services from the injector. For each file path argument, it deploys the file, starts every
 * process definition in it, completes tasks until none remain and prints the finished-instance
 * count. The finally block always shuts the console down, even when a deployment or a task fails.
 */
package example;

import com.google.inject.Injector;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Paths;
import java.util.List;

import ninja.standalone.NinjaConsole;

import org.activiti.engine.HistoryService;
import org.activiti.engine.ProcessEngine;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.activiti.engine.impl.ProcessEngineImpl;
import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.task.Task;

/**
 * Boots the example Ninja application without a web server, then runs each BPMN file given as an
 * argument through the engine that the Activiti module hands out.
 */
public class ActivitiExample {

    public static void main(String[] args) throws Exception {
        NinjaConsole console = new NinjaConsole().start();
        try {
            Injector injector = console.getInjector();
            ProcessEngine engine = injector.getInstance(ProcessEngine.class);
            RepositoryService repositoryService = injector.getInstance(RepositoryService.class);
            RuntimeService runtimeService = injector.getInstance(RuntimeService.class);
            TaskService taskService = injector.getInstance(TaskService.class);
            HistoryService historyService = injector.getInstance(HistoryService.class);
            // The cast to ProcessEngineImpl exposes the engine's configuration so the JDBC URL in
            // use can be printed; any other engine type would throw ClassCastException here.
            System.out.println("engine: " + engine.getName() + " "
                    + ((ProcessEngineImpl) engine).getProcessEngineConfiguration().getJdbcUrl());
            for (String path : args) {
                String deploymentId;
                try (InputStream bpmn = new FileInputStream(path)) {
                    // The resource is named by the file's bare name, so a path of
                    // dir/order.bpmn20.xml deploys as order.bpmn20.xml; the stream is closed once
                    // deploy returns.
                    deploymentId = repositoryService.createDeployment()
                            .addInputStream(Paths.get(path).getFileName().toString(), bpmn)
                            .deploy().getId();
                }
                List<ProcessDefinition> definitions = repositoryService.createProcessDefinitionQuery()
                        .deploymentId(deploymentId).list();
                for (ProcessDefinition definition : definitions) {
                    runtimeService.startProcessInstanceById(definition.getId());
                }
                // The query is not limited to this deployment, so tasks left over from earlier
                // paths are completed too. Completing a task can create new ones, so the list is
                // fetched again until it comes back empty.
                List<Task> tasks = taskService.createTaskQuery().list();
                while (!tasks.isEmpty()) {
                    for (Task task : tasks) {
                        taskService.complete(task.getId());
                        System.out.println("completed task: " + task.getName());
                    }
                    tasks = taskService.createTaskQuery().list();
                }
                // This history query has no deployment filter, so the count includes instances
                // finished for every earlier path as well.
                System.out.println("finished processes: "
                        + historyService.createHistoricProcessInstanceQuery().finished().count());
            }
            engine.close();
        } finally {
            console.shutdown();
        }
    }
}
