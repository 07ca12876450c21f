package app.di;

import android.app.Application;

import com.hm.dralavia.DralaViaApplication;

import component.ComponentHolder;

/**
 * Base application that owns its component manager and injects itself once, at the start of
 * onCreate.
 */
public abstract class BaseDralaViaApplication extends Application implements ComponentHolder {

    public final dagger.hilt.android.internal.managers.d_2 componentManager =
            new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() { });

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.i();
    }

    @Override
    public void onCreate() {
        // The flag prevents a second injection if onCreate is entered again on the same instance.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).injectApplication(((DralaViaApplication) this));
        }
        // Injection happens before super.onCreate, so members are already set when it runs.
        super.onCreate();
    }
}
