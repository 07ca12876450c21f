package app.di;

import component.ComponentMarker;

import retained.RetainedComponent;

/**
 * Combines the retained component interface with the manager interfaces. It declares no members of
 * its own.
 */
public abstract class AbstractRetainedComponent implements RetainedComponent,
        dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3,
        ComponentMarker {
}
