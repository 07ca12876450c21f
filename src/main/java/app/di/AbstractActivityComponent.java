package app.di;

import component.ComponentMarker;

import entrypoint.EntryPoints;

/**
 * Combines application injection with the application entry point. It declares no members of its
 * own.
 */
public abstract class AbstractActivityComponent implements ApplicationInjector, EntryPoints.ApplicationEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ComponentMarker {
}
