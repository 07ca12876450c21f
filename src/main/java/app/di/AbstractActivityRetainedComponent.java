package app.di;

import component.ComponentMarker;

import viewmodel.ViewModelFactories;

/**
 * Combines activity injection with the activity view model entry point. It declares no members.
 */
public abstract class AbstractActivityRetainedComponent implements ActivityInjector,
        ViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, ComponentMarker {
}
