/*
 * Groups application injection with Hilt's fragment-context-fix and activity-retained-builder
 * entry points in one abstract type.
 */
package app.di;

public abstract class AbstractActivityComponent implements ApplicationInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
