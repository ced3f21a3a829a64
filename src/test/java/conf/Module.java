/*
 * Binds nothing itself: configure only installs an ActivitiModule, so the application's injector
 * gets exactly the bindings that module supplies.
 */
package conf;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import ir.renvovo.ninja.ActivitiModule;

/**
 * The example Ninja application's module: it installs the Activiti module, as an application
 * that uses this library does.
 */
@Singleton
public class Module extends AbstractModule {

    @Override
    protected void configure() {
        install(new ActivitiModule());
    }
}
