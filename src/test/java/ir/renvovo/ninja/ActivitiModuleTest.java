/*
 * Each test boots the application with overridden properties, takes the engine from the injector
 * and checks its configuration or services. start keeps the console and engine in fields so
 * closeEngine can release them after every test. closeEngine also restores the thread's context
 * class loader, which showDefaultCfgFile swaps to make a default configuration file visible.
 * configuration reaches the engine's implementation-level configuration, which the assertions
 * read.
 */
package ir.renvovo.ninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.inject.Injector;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import ninja.standalone.NinjaConsole;

import org.activiti.engine.FormService;
import org.activiti.engine.HistoryService;
import org.activiti.engine.IdentityService;
import org.activiti.engine.ManagementService;
import org.activiti.engine.ProcessEngine;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.activiti.engine.impl.ProcessEngineImpl;
import org.activiti.engine.impl.cfg.ProcessEngineConfigurationImpl;
import org.activiti.engine.repository.ProcessDefinition;
import org.junit.After;
import org.junit.Test;

/**
 * Boots the example Ninja application (conf.Module, conf/application.conf) with the given
 * properties and checks what its injector hands out.
 */
public class ActivitiModuleTest {

    /**
     * Classpath path of a file whose engine the tests expect to be named fromFile, with the URL
     * jdbc:h2:mem:fromFile.
     */
    private static final String CFG_FILE = "default-cfg/conf/activiti.cfg.xml";

    /**
     * Captured when the instance is created, before any test swaps the loader, so the original can
     * be put back afterwards.
     */
    private final ClassLoader originalLoader = Thread.currentThread().getContextClassLoader();
    private NinjaConsole console;
    private ProcessEngine engine;

    @After
    public void closeEngine() {
        // The loader is restored first so a swapped loader never carries into later tests. Nulling
        // each field after releasing it lets this method run again within a test, as
        // missingOrEmptyCfgPathGivesTheInMemoryEngine does.
        Thread.currentThread().setContextClassLoader(originalLoader);
        if (engine != null) {
            engine.close();
            engine = null;
        }
        if (console != null) {
            console.shutdown();
            console = null;
        }
    }

    /**
     * Arguments alternate key and value, so ("a", "1", "b", "2") sets a=1 and b=2; an odd count
     * throws ArrayIndexOutOfBoundsException on the last key.
     */
    private Injector start(String... keysAndValues) throws Exception {
        Map<String, String> properties = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            properties.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Properties are overridden before start, because start boots the application that reads
        // them.
        console = new NinjaConsole().overrideProperties(properties).start();
        engine = console.getInjector().getInstance(ProcessEngine.class);
        return console.getInjector();
    }

    private ProcessEngineConfigurationImpl configuration() {
        return ((ProcessEngineImpl) engine).getProcessEngineConfiguration();
    }

    /** Makes conf/activiti.cfg.xml visible on the classpath, for this test only. */
    private void showDefaultCfgFile() {
        // Only the default-cfg folder is added as a root, so its conf/activiti.cfg.xml resolves as
        // conf/activiti.cfg.xml. Everything else still goes to the original loader as parent.
        URL folder = originalLoader.getResource("default-cfg/");
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] {folder}, originalLoader));
    }

    @Test
    public void oneEngineAndItsServicesRunAProcess() throws Exception {
        Injector injector = start();
        assertSame(engine, injector.getInstance(ProcessEngine.class));
        // With no properties set, the engine uses the in-memory H2 database named activiti.
        assertEquals("jdbc:h2:mem:activiti", configuration().getJdbcUrl());
        FormService formService = injector.getInstance(FormService.class);
        HistoryService historyService = injector.getInstance(HistoryService.class);
        IdentityService identityService = injector.getInstance(IdentityService.class);
        ManagementService managementService = injector.getInstance(ManagementService.class);
        RepositoryService repositoryService = injector.getInstance(RepositoryService.class);
        RuntimeService runtimeService = injector.getInstance(RuntimeService.class);
        TaskService taskService = injector.getInstance(TaskService.class);
        assertSame(engine.getFormService(), formService);
        assertSame(engine.getHistoryService(), historyService);
        assertSame(engine.getIdentityService(), identityService);
        assertSame(engine.getManagementService(), managementService);
        assertSame(engine.getRepositoryService(), repositoryService);
        assertSame(engine.getRuntimeService(), runtimeService);
        assertSame(engine.getTaskService(), taskService);

        // The resource is expected to hold one process whose start form's first property is
        // requester and which has a single task, so completing that task finishes the instance.
        repositoryService.createDeployment().addClasspathResource("simple-task.bpmn20.xml").deploy();
        ProcessDefinition definition = repositoryService.createProcessDefinitionQuery().singleResult();
        assertEquals("requester", formService.getStartFormData(definition.getId()).getFormProperties().get(0).getId());
        runtimeService.startProcessInstanceById(definition.getId());
        taskService.complete(taskService.createTaskQuery().singleResult().getId());
        assertEquals(1, historyService.createHistoricProcessInstanceQuery().finished().count());

        identityService.saveUser(identityService.newUser("kermit"));
        assertEquals(1, identityService.createUserQuery().userId("kermit").count());
        // getTableCount returns Long values, so the expected count is boxed and assertEquals
        // compares two Longs.
        assertEquals(Long.valueOf(1), managementService.getTableCount().get("ACT_RE_DEPLOYMENT"));
    }

    @Test
    public void cfgPathNamesTheConfigurationFile() throws Exception {
        start(ActivitiConstants.ACTIVITI_BPMS_CONFIGURATION_PATH, CFG_FILE);
        assertEquals("fromFile", engine.getName());
        assertEquals("jdbc:h2:mem:fromFile", configuration().getJdbcUrl());
    }

    @Test
    public void defaultConfigurationFileIsUsedWithoutCfgPath() throws Exception {
        // No configuration path is given, so the name fromFile can only come from the default file
        // found through the swapped loader.
        showDefaultCfgFile();
        start();
        assertEquals("fromFile", engine.getName());
    }

    @Test
    public void missingOrEmptyCfgPathGivesTheInMemoryEngine() throws Exception {
        // Both a path naming no resource and an empty path must give the in-memory engine, even
        // though the default file is visible.
        for (String cfgPath : new String[] {"missing.cfg.xml", ""}) {
            showDefaultCfgFile();
            start(ActivitiConstants.ACTIVITI_BPMS_CONFIGURATION_PATH, cfgPath);
            // cfgPath is the assertion message, so a failure names the case that broke.
            assertEquals(cfgPath, "jdbc:h2:mem:activiti", configuration().getJdbcUrl());
            // Releases this case's engine and console and restores the loader, so the next case
            // starts fresh.
            closeEngine();
        }
    }

    @Test
    public void activitiPropertiesOverrideDeclaredFields() throws Exception {
        // The file supplies the base configuration and the six properties are applied on top of
        // it.
        start(ActivitiConstants.ACTIVITI_BPMS_CONFIGURATION_PATH, CFG_FILE,
                ActivitiConstants.ACTIVITI_ID_BLOCK_SIZE, "50",
                ActivitiConstants.ACTIVITI_JDBC_PING_ENABLED, "true",
                ActivitiConstants.ACTIVITI_JDBC_PING_QUERY, "SELECT 1",
                ActivitiConstants.ACTIVITI_JDBC_URL, "jdbc:h2:mem:overridden",
                ActivitiConstants.ACTIVITI_JDBC_DEFAULT_TRANSACTION_ISOLATION_LEVEL, "2",
                ActivitiConstants.ACTIVITI_DB_HISTORY_USED, "false");
        assertEquals(50, configuration().getIdBlockSize());
        assertTrue(configuration().isJdbcPingEnabled());
        assertEquals("SELECT 1", configuration().getJdbcPingQuery());
        assertEquals("jdbc:h2:mem:overridden", configuration().getJdbcUrl());
        assertEquals(2, configuration().getJdbcDefaultTransactionIsolationLevel());
        // No property sets the name, so the one from the file remains.
        assertEquals("fromFile", engine.getName());
        // Expected true even though the property above is set to false.
        assertTrue(configuration().isDbHistoryUsed());
    }

    @Test
    public void unconvertibleValueStopsTheBuild() throws Exception {
        try {
            // full is expected to fail conversion to the HistoryLevel the setting needs, so start
            // should throw. fail raises an AssertionError, which the RuntimeException catch does
            // not take, so a built engine fails the test.
            start(ActivitiConstants.ACTIVITI_HISTORY_LEVEL, "full");
            fail("the engine was built");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("HistoryLevel"));
        }
    }
}
