/*
 * Exposes the repository service of the shared process engine as its own injectable type for
 * Guice.
 */
package ir.renvovo.ninja.providers;

import com.google.inject.Inject;
import com.google.inject.Provider;

import org.activiti.engine.ProcessEngine;
import org.activiti.engine.RepositoryService;

public class RepositoryServiceProvider implements Provider<RepositoryService> {

    ProcessEngine processEngine;

    @Inject
    public RepositoryServiceProvider(ProcessEngine processEngine) {
        this.processEngine = processEngine;
    }

    @Override
    public RepositoryService get() {
        // Asks the engine each time it is called; the singleton scope in ActivitiModule means this
        // happens once.
        return processEngine.getRepositoryService();
    }

}
