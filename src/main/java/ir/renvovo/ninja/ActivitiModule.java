/*
 * Registers Guice bindings so the Activiti process engine and its services can be injected.
 * ProcessEngineProvider builds the engine, and each service provider receives that engine and
 * returns one of its services. Every binding is singleton-scoped, so each injector holds one
 * engine and one instance of each service.
 */
package ir.renvovo.ninja;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import ir.renvovo.ninja.providers.FormServiceProvider;
import ir.renvovo.ninja.providers.HistoryServiceProvider;
import ir.renvovo.ninja.providers.IdentityServiceProvider;
import ir.renvovo.ninja.providers.ManagementServiceProvider;
import ir.renvovo.ninja.providers.ProcessEngineProvider;
import ir.renvovo.ninja.providers.RepositoryServiceProvider;
import ir.renvovo.ninja.providers.RuntimeServiceProvider;
import ir.renvovo.ninja.providers.TaskServiceProvider;

import org.activiti.engine.FormService;
import org.activiti.engine.HistoryService;
import org.activiti.engine.IdentityService;
import org.activiti.engine.ManagementService;
import org.activiti.engine.ProcessEngine;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;

public class ActivitiModule extends AbstractModule {

    @Override
    protected void configure() {
        // Singleton scope means the engine is built once per injector. Every service provider
        // needs the engine, so the first service injected triggers this build.
        bind(ProcessEngine.class).toProvider(ProcessEngineProvider.class).in(Singleton.class);
        bind(FormService.class).toProvider(FormServiceProvider.class).in(Singleton.class);
        bind(HistoryService.class).toProvider(HistoryServiceProvider.class).in(Singleton.class);
        bind(IdentityService.class).toProvider(IdentityServiceProvider.class).in(Singleton.class);
        bind(ManagementService.class).toProvider(ManagementServiceProvider.class).in(Singleton.class);
        bind(RepositoryService.class).toProvider(RepositoryServiceProvider.class).in(Singleton.class);
        bind(RuntimeService.class).toProvider(RuntimeServiceProvider.class).in(Singleton.class);
        bind(TaskService.class).toProvider(TaskServiceProvider.class).in(Singleton.class);
    }
}
