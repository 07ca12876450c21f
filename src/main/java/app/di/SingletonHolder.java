/*
 * Builder for activity-retained components that hands the application component to each new
 * ActivityRetainedCImpl.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class SingletonHolder implements ActivityRetainedComponentBuilder {
    public final AppComponent singletonComponent;

    public SingletonHolder(
            AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // The SavedStateHandleHolder is not kept; returning this keeps the builder chain going.
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        // Every build call returns a fresh retained component.
        return new ActivityRetainedCImpl(singletonComponent);
    }
}
