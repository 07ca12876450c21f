package app.di;

import androidx.lifecycle.ViewModelProvider;

import component.ComponentHolder;

import compose.ComposeUtils;

import viewmodel.ViewModelFactories;
import viewmodel.ViewModelMapFactory;

/**
 * Base activity that owns its lazily created component manager and routes the default view model
 * factory through the component.
 */
public abstract class BaseDralaViaActivity extends BaseNavActivity
        implements ComponentHolder {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public BaseDralaViaActivity() {
        // Registered in the constructor so injection runs as soon as the context is available,
        // before subclass code that follows super.onCreate.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // Combines the default factory with the key set and component factory taken from the
        // activity's entry point.
        ViewModelFactories.FactoryData data = ((ViewModelFactories.ActivityEntryPoint) ComposeUtils.getEntryPoint(
                ViewModelFactories.ActivityEntryPoint.class, this)).createViewModelData();
        return new ViewModelMapFactory(data.keys, defaultFactory, data.componentFactory);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field plus the lock mean only one manager is ever
        // created, and once it exists, calls skip the lock.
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
