package app.di;

import component.ComponentMarker;

import retained.RetainedComponent;

/**
 * Combines the retained component interface with the manager interfaces. It declares no members of
 * its own.
 */
public abstract class AbstractRetainedComponent implements RetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        ComponentMarker {
}
