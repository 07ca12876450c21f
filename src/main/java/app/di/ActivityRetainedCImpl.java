/*
 * Activity-retained component that holds the application component and hands out one lifecycle
 * object per instance. It builds activity components through ComponentPair, with itself as their
 * parent.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedCImpl extends AbstractRetainedComponent {

    /**
     * A reference to the self component to be cached by dependent components.
     */
    public final ActivityRetainedCImpl componentSelf = this;

    public final AppComponent singletonComponent;

    /**
     * DoubleCheck memoizes the provider: the first get creates a RetainedLifecycleImpl, and every
     * later call on this component returns that same object.
     */
    public Provider<ActivityRetainedLifecycle> retainedProvider;

    public ActivityRetainedCImpl(
            AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        this.retainedProvider = DoubleCheck.provider(
                new RetainedInstanceProvider<>());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return retainedProvider.get();
    }

    @Override
    public final ComponentPair activityComponentBuilder() {
        return new ComponentPair(singletonComponent, componentSelf);
    }

    public static final class RetainedInstanceProvider<T> implements Provider<T> {
        @Override
        public final T get() {
            // Because the cast is unchecked, T must be a supertype of RetainedLifecycleImpl. Each
            // call makes a new instance, which DoubleCheck then caches.
            return (T) new RetainedLifecycleImpl();
        }
    }
}
