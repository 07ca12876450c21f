/*
 * Fragment-component builder handed out by ActivityCImpl that keeps the activity component; its
 * build throws, so fragments get no component from it.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class ViewModelComponentHolder implements FragmentComponentBuilder {
    public final ActivityCImpl activityComponent;

    public ViewModelComponentHolder(
            AppComponent singletonComponent,
            ActivityRetainedCImpl activityRetainedComponent,
            ActivityCImpl activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        // The fragment is not stored; returning this lets the chain reach build.
        return this;
    }

    /** No fragment takes injection, so there is no fragment component. */
    @Override
    public FragmentComponent build() {
        throw new UnsupportedOperationException();
    }
}
