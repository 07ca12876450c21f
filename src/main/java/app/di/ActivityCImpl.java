/*
 * Activity-scoped component that sets up Hilt's ViewModel factory and hands out the
 * fragment-component builder. It keeps the application component and the activity-retained
 * component it was made from. It passes both to ViewModelFactoryImpl and ViewModelComponentHolder,
 * so everything built through it shares those two parents.
 */
package app.di;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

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
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Hilt creates only the ViewModel classes named here itself; any other class falls back to
        // the default factory.
        List<String> builder = new ArrayList<>(3);
        builder.add("com.dralavia.sdk.internal.ui.checkout.cancel.CancelCheckoutViewModel");
        builder.add("com.dralavia.sdk.ui.explore.ExploreViewModel");
        builder.add("com.dralavia.sdk.internal.ui.profile.UserProfileViewModel");
        List keys = builder;
        // Duplicate names collapse in the set. Three distinct names take the HashSet branch, while
        // zero or one name would give the empty or singleton set.
        Set set = keys.isEmpty() ? Collections.emptySet()
                : keys.size() == 1 ? Collections.singleton(keys.get(0)) : Collections.unmodifiableSet(new HashSet<>(keys));
        // Each name maps to true, forming a key set that LazyClassKeyMap matches against a Class
        // through its name.
        Map<String, Boolean> keyMap = new HashMap<>();
        for (Object key : set) {
            keyMap.put((String) key, true);
        }
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(keyMap),
                new ViewModelFactoryImpl(singletonComponent, activityRetainedComponent));
    }

    @Override
    public final void inject() {
    }

    @Override
    public final ViewModelComponentHolder fragmentComponentBuilder() {
        // The returned builder's build throws UnsupportedOperationException, so no fragment
        // component comes from it.
        return new ViewModelComponentHolder(singletonComponent, activityRetainedComponent, componentSelf);
    }
}
