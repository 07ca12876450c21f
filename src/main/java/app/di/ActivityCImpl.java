package app.di;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import viewmodel.ViewModelFactories;

import widget.ToolbarButton;

/**
 * Activity-level component. It keeps both parent components so the view model factory and child
 * components can reach their bindings.
 */
public final class ActivityCImpl extends AbstractActivityRetainedComponent {

    /**
     * A reference to the self component to be cached by dependent components.
     */
    public final ActivityCImpl componentSelf = this;

    public final AppComponent singletonComponent;

    public final ActivityRetainedCImpl activityRetainedComponent;

    public ActivityCImpl(
            AppComponent singletonComponent,
            ActivityRetainedCImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final ViewModelFactories.FactoryData createViewModelData() {
        // Each key is a fully qualified view model class name. Keep this list in step with the
        // keys in ViewModelProviderMap.createViewModelMap.
        ToolbarButton builder = new ToolbarButton(3, 11);
        builder.add("com.dralavia.sdk.internal.ui.checkout.cancel.CancelCheckoutViewModel");
        builder.add("com.dralavia.sdk.ui.explore.ExploreViewModel");
        builder.add("com.dralavia.sdk.internal.ui.profile.UserProfileViewModel");
        List keys = (List) builder.items;
        // Picks the smallest immutable set for the size: empty, singleton, or an unmodifiable
        // copy. With the three names here it is the copy, and duplicate names collapse to one.
        Set set = keys.isEmpty() ? Collections.emptySet()
                : keys.size() == 1 ? Collections.singleton(keys.get(0)) : Collections.unmodifiableSet(new HashSet<>(keys));
        return new ViewModelFactories.FactoryData(set,
                new ViewModelFactoryImpl(singletonComponent, activityRetainedComponent));
    }

    @Override
    public final void inject() {
    }

    @Override
    public final ViewModelComponentHolder createActivityComponent() {
        // The child gets componentSelf, so it shares this activity component rather than a new
        // one.
        return new ViewModelComponentHolder(singletonComponent, activityRetainedComponent, componentSelf);
    }
}
