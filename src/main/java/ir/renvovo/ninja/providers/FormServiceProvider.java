/*
 * Exposes the form service of the shared process engine as its own injectable type.
 */
package ir.renvovo.ninja.providers;

import com.google.inject.Inject;
import com.google.inject.Provider;

import org.activiti.engine.FormService;
import org.activiti.engine.ProcessEngine;

public class FormServiceProvider implements Provider<FormService> {

    ProcessEngine processEngine;

    @Inject
    public FormServiceProvider(ProcessEngine processEngine) {
        this.processEngine = processEngine;
    }

    @Override
    public FormService get() {
        // Asks the engine each time it is called; the singleton scope in ActivitiModule means this
        // happens once.
        return processEngine.getFormService();
    }

}
