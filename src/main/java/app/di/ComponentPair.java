/*
 * Builder for activity components that carries the application and activity-retained components
 * into every ActivityCImpl it builds.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ComponentPair implements ActivityComponentBuilder {
    public final AppComponent singletonComponent;
    public final ActivityRetainedCImpl activityRetainedComponent;

    public ComponentPair(
            AppComponent singletonComponent,
            ActivityRetainedCImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // The activity is not stored; returning this lets the calls chain into build.
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Each call creates a new ActivityCImpl that shares the same two parent components.
        return new ActivityCImpl(singletonComponent, activityRetainedComponent);
    }
}
