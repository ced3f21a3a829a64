/*
 * Exposes the history service of the shared process engine as its own injectable type.
 */
package ir.renvovo.ninja.providers;

import com.google.inject.Inject;
import com.google.inject.Provider;

import org.activiti.engine.HistoryService;
import org.activiti.engine.ProcessEngine;

public class HistoryServiceProvider implements Provider<HistoryService> {

    ProcessEngine processEngine;

    @Inject
    public HistoryServiceProvider(ProcessEngine processEngine) {
        this.processEngine = processEngine;
    }

    @Override
    public HistoryService get() {
        // Asks the engine each time it is called; the singleton scope in ActivitiModule means this
        // happens once.
        return processEngine.getHistoryService();
    }

}
