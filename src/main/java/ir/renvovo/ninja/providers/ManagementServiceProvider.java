/*
 * Exposes the management service of the shared process engine as its own injectable type for
 * Guice.
 */
package ir.renvovo.ninja.providers;

import com.google.inject.Inject;
import com.google.inject.Provider;

import org.activiti.engine.ManagementService;
import org.activiti.engine.ProcessEngine;

public class ManagementServiceProvider implements Provider<ManagementService> {

    ProcessEngine processEngine;

    @Inject
    public ManagementServiceProvider(ProcessEngine processEngine) {
        this.processEngine = processEngine;
    }

    @Override
    public ManagementService get() {
        // Asks the engine each time it is called; the singleton scope in ActivitiModule means this
        // happens once.
        return processEngine.getManagementService();
    }

}
