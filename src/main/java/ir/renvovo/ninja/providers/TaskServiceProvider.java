/*
 * Exposes the task service of the shared process engine as its own injectable type.
 */
package ir.renvovo.ninja.providers;

import com.google.inject.Inject;
import com.google.inject.Provider;

import org.activiti.engine.ProcessEngine;
import org.activiti.engine.TaskService;

public class TaskServiceProvider implements Provider<TaskService> {
    
    ProcessEngine processEngine;

    @Inject
    public TaskServiceProvider(ProcessEngine processEngine) {
        this.processEngine = processEngine;
    }

    @Override
    public TaskService get() {
        // Asks the engine each time it is called; the singleton scope in ActivitiModule means this
        // happens once.
        return processEngine.getTaskService();
    }
    
}
