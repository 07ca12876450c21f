/*
 * ViewModel-component builder that ActivityCImpl hands to Hilt's internal factory. It keeps the
 * application and activity-retained components and turns each build into a new
 * ViewModelProviderMap.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelFactoryImpl implements ViewModelComponentBuilder {

    public final AppComponent singletonComponent;

    public final ActivityRetainedCImpl activityRetainedComponent;

    public ViewModelFactoryImpl(
            AppComponent singletonComponent,
            ActivityRetainedCImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // The SavedStateHandle is not kept, and none of the three ViewModels built later receives
        // one.
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        // The lifecycle is not kept either; returning this supports chained calls.
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // A new map component per call means providers are never shared between ViewModel scopes.
        return new ViewModelProviderMap(singletonComponent, activityRetainedComponent);
    }
}
