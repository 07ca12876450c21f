/*
 * Base application that creates the application component on demand and injects the application
 * before the platform's onCreate runs. The component manager builds an AppComponent from an
 * ApplicationContextModule around this application.
 */
package app.di;

import android.app.Application;

import com.hm.dralavia.DralaViaApplication;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseDralaViaApplication extends Application implements GeneratedComponentManager<Object> {

    /**
     * ApplicationComponentManager calls the supplier the first time generatedComponent is asked
     * for, and returns the same component afterwards.
     */
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
                @Override
                public Object get() {
                    return new AppComponent(new ApplicationContextModule(BaseDralaViaApplication.this));
                }
            });

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, and the flag keeps a repeated onCreate call from
        // injecting twice. The cast requires this object to be a DralaViaApplication.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).injectApplication(((DralaViaApplication) this));
        }
        super.onCreate();
    }
}
