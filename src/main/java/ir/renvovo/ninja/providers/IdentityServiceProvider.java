/*
 * Exposes the identity service of the shared process engine as its own injectable type.
 */
package ir.renvovo.ninja.providers;

import com.google.inject.Inject;
import com.google.inject.Provider;

import org.activiti.engine.IdentityService;
import org.activiti.engine.ProcessEngine;

public class IdentityServiceProvider implements Provider<IdentityService> {

    ProcessEngine processEngine;

    @Inject
    public IdentityServiceProvider(ProcessEngine processEngine) {
        this.processEngine = processEngine;
    }

    @Override
    public IdentityService get() {
        // Asks the engine each time it is called; the singleton scope in ActivitiModule means this
        // happens once.
        return processEngine.getIdentityService();
    }

}
