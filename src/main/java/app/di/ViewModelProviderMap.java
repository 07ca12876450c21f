/*
 * Per-ViewModel component that maps ViewModel class names to providers and builds each ViewModel
 * from application-wide dependencies. The constructor creates one ViewModelSwitchingProvider per
 * ViewModel, each tagged with an id. getHiltViewModelMap exposes these providers keyed by class
 * name. When Hilt asks a provider for an instance, get switches on the id, pulls the Application
 * and repositories from the application component, and calls the constructor.
 */
package app.di;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.config.FeatureFlags;
import app.repository.BasketRepository;
import app.repository.ExploreRepository;
import app.repository.LocationRepository2;
import app.repository.StoreRepository2;
import app.repository.UserRepository;
import app.repository.WishlistRepository;

import auth.MsalRepository;

import com.dralavia.sdk.internal.ui.checkout.cancel.CancelCheckoutViewModel;
import com.dralavia.sdk.internal.ui.profile.UserProfileViewModel;
import com.dralavia.sdk.ui.explore.ExploreViewModel;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

public final class ViewModelProviderMap extends AbstractViewModelMapComponent {

    /**
     * Provider for CancelCheckoutViewModel; the next two fields follow the same pattern with their
     * own ids.
     */
    public ViewModelSwitchingProvider cancelCheckoutProvider;

    public ViewModelSwitchingProvider exploreProvider;

    public ViewModelSwitchingProvider userProfileProvider;

    public ViewModelProviderMap(
            AppComponent singletonComponent,
            ActivityRetainedCImpl activityRetainedComponent) {
        // Ids 0, 1 and 2 select the matching case in ViewModelSwitchingProvider.get. An id and its
        // case must stay in step, or get builds the wrong class or throws.
        this.cancelCheckoutProvider = new ViewModelSwitchingProvider<>(singletonComponent, 0);
        this.exploreProvider = new ViewModelSwitchingProvider<>(singletonComponent, 1);
        this.userProfileProvider = new ViewModelSwitchingProvider<>(singletonComponent, 2);
    }

    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // The raw Map lets string keys stand in for classes; LazyClassKeyMap resolves a lookup by
        // Class through the class name.
        Map providers = new HashMap<>(3);
        // Keys are fully qualified class names and must match those listed in
        // ActivityCImpl.getHiltInternalFactoryFactory.
        providers.put("com.dralavia.sdk.internal.ui.checkout.cancel.CancelCheckoutViewModel", cancelCheckoutProvider);
        providers.put("com.dralavia.sdk.ui.explore.ExploreViewModel", exploreProvider);
        providers.put("com.dralavia.sdk.internal.ui.profile.UserProfileViewModel", userProfileProvider);
        // The three distinct keys make the map non-empty here, so the unmodifiable branch is taken
        // and callers cannot add entries.
        return LazyClassKeyMap.of(providers.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(providers));
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // An empty map means no ViewModel here is created through an assisted factory.
        return Collections.emptyMap();
    }

    /**
     * Provider whose id picks the ViewModel that get builds. It caches nothing, so every get call
     * constructs a new ViewModel.
     */
    public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
        public final AppComponent singletonComponent;

        /**
         * Must be 0, 1 or 2 to match a case in get.
         */
        public final int id;

        public ViewModelSwitchingProvider(AppComponent singletonComponent, int id) {
            this.singletonComponent = singletonComponent;
            this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            switch (id) {
                case 0: { // com.dralavia.sdk.internal.ui.checkout.cancel.CancelCheckoutViewModel
                    // Every case first resolves the Application from the singleton component's
                    // context, which must not be null, before building.
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.getApplicationModule());
                    // getSettingsProvider supplies the BasketRepository that
                    // CancelCheckoutViewModel takes as its second argument.
                    BasketRepository settings = singletonComponent.getSettingsProvider().get();
                    return (T) new CancelCheckoutViewModel(application, settings);
                }

                case 1: { // com.dralavia.sdk.ui.explore.ExploreViewModel
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.getApplicationModule());
                    // Arguments are fetched in the order the ExploreViewModel constructor takes
                    // them: the Application, then the explore, user, store, wishlist and location
                    // repositories.
                    ExploreRepository localStorage = singletonComponent.getLocalStorageProvider().get();
                    UserRepository network = singletonComponent.getNetworkModuleProvider().get();
                    StoreRepository2 session = singletonComponent.getSessionManagerProvider().get();
                    WishlistRepository wishlist = singletonComponent.getWishlistRepositoryProvider().get();
                    LocationRepository2 recommendations = singletonComponent.getRecommendationRepositoryProvider().get();
                    return (T) new ExploreViewModel(application, localStorage, network, session, wishlist, recommendations);
                }

                case 2: { // com.dralavia.sdk.internal.ui.profile.UserProfileViewModel
                    Object companion = UserProfileViewModel.Companion;
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.getApplicationModule());
                    // UserProfileViewModel takes the Application, an MsalRepository and
                    // FeatureFlags, each fetched from the application component on every call.
                    MsalRepository msalRepository = singletonComponent.getMsalRepositoryProvider().get();
                    FeatureFlags featureFlags = singletonComponent.getFeatureFlagsProvider().get();
                    return (T) new UserProfileViewModel(application, msalRepository, featureFlags);
                }

                // An id outside 0 to 2 fails fast with an AssertionError that carries the id; for
                // example, id 3 gives AssertionError(3).
                default: throw new AssertionError(id);
            }
        }
    }
}
