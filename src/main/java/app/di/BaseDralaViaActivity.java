/*
 * Base activity that owns the Hilt activity component manager and asks for member injection once
 * the activity's context is ready. generatedComponent creates the manager lazily. The listener
 * registered in the constructor reaches the component through that same method.
 */
package app.di;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseDralaViaActivity extends BaseNavActivity
        implements GeneratedComponentManager<Object> {
    /**
     * Marked volatile so that a manager assigned inside the lock is fully visible to threads doing
     * the unlocked first check.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object lock = new Object();

    /**
     * Set by ContextAvailableListener so that injection runs only once per activity instance.
     */
    public boolean injected = false;

    public BaseDralaViaActivity() {
        // Registering in the constructor puts the listener in place before the context becomes
        // available and the listener fires.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // Hilt's activity factory wraps the default one: Hilt builds the classes it knows, and the
        // default factory handles the rest.
        return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
