/*
 * Exposes the runtime service of the shared process engine as its own injectable type.
 */
package ir.renvovo.ninja.providers;

import com.google.inject.Inject;
import com.google.inject.Provider;

import org.activiti.engine.ProcessEngine;
import org.activiti.engine.RuntimeService;

public class RuntimeServiceProvider implements Provider<RuntimeService> {

    ProcessEngine processEngine;

    @Inject
    public RuntimeServiceProvider(ProcessEngine processEngine) {
        this.processEngine = processEngine;
    }

    @Override
    public RuntimeService get() {
        // Asks the engine each time it is called; the singleton scope in ActivitiModule means this
        // happens once.
        return processEngine.getRuntimeService();
    }

}
