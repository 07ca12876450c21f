/*
 * Abstract Hilt ActivityRetainedComponent base that exposes the activity-builder and
 * retained-lifecycle entry points; ActivityRetainedCImpl supplies both methods.
 */
package app.di;

public abstract class AbstractRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
