/*
 * Abstract Hilt ActivityComponent base that combines activity injection with the ViewModel-factory
 * and fragment-builder entry points ActivityCImpl implements.
 */
package app.di;

public abstract class AbstractActivityRetainedComponent implements ActivityInjector,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent {
}
