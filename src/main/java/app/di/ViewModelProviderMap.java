package app.di;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.config.FeatureFlags;
import app.repository.LocalStorageRepository;
import app.repository.NetworkRepository;
import app.repository.RecommendationRepository;
import app.repository.SessionRepository;
import app.repository.SettingsRepository;
import app.repository.WishlistRepository;

import auth.MsalRepository;

import collection.MapBuilder;

import com.dralavia.sdk.internal.ui.checkout.cancel.CancelCheckoutViewModel;
import com.dralavia.sdk.internal.ui.profile.UserProfileViewModel;
import com.dralavia.sdk.ui.explore.ExploreViewModel;

import format.DateFormatter;

import java.util.Collections;
import java.util.Map;

import provider.InstanceProvider;

import util.CollectionsUtil;

/**
 * Maps view model class names to providers. Each provider builds its view model from repositories
 * held by the singleton component.
 */
public final class ViewModelProviderMap extends AbstractViewModelMapComponent {

    public ViewModelSwitchingProvider cancelCheckoutProvider;

    public ViewModelSwitchingProvider exploreProvider;

    public ViewModelSwitchingProvider userProfileProvider;

    public ViewModelProviderMap(
            AppComponent singletonComponent,
            ActivityRetainedCImpl activityRetainedComponent) {
        // Ids 0, 1 and 2 select the matching case in ViewModelSwitchingProvider.get. An id without
        // a case throws AssertionError there.
        this.cancelCheckoutProvider = new ViewModelSwitchingProvider<>(singletonComponent, 0);
        this.exploreProvider = new ViewModelSwitchingProvider<>(singletonComponent, 1);
        this.userProfileProvider = new ViewModelSwitchingProvider<>(singletonComponent, 2);
    }

    @Override
    public final Map<String, InstanceProvider<ViewModel>> createViewModelMap() {
        MapBuilder builder = new MapBuilder(3, 8);
        Map providers = (Map) builder.map;
        // Keys are fully qualified class names and must match those listed in
        // ActivityCImpl.createViewModelData.
        providers.put("com.dralavia.sdk.internal.ui.checkout.cancel.CancelCheckoutViewModel", cancelCheckoutProvider);
        providers.put("com.dralavia.sdk.ui.explore.ExploreViewModel", exploreProvider);
        providers.put("com.dralavia.sdk.internal.ui.profile.UserProfileViewModel", userProfileProvider);
        // The returned map cannot be modified, so a later put throws
        // UnsupportedOperationException.
        return providers.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(providers);
    }

    /**
     * One provider class serves every view model in the map. The id fixed at construction decides
     * which one get builds.
     */
    public static final class ViewModelSwitchingProvider<T> implements InstanceProvider<T> {
        public final AppComponent singletonComponent;

        public final int id;

        public ViewModelSwitchingProvider(AppComponent singletonComponent, int id) {
            this.singletonComponent = singletonComponent;
            this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            // Nothing is cached here. Each call constructs a fresh view model and fetches its
            // repositories from the providers at that moment.
            switch (id) {
                case 0: { // com.dralavia.sdk.internal.ui.checkout.cancel.CancelCheckoutViewModel
                    // Every case first resolves the Application from the singleton component's
                    // context and passes it through DateFormatter.checkNotNull before building.
                    Application application = CollectionsUtil.toApplication(singletonComponent.applicationModule.applicationContext);
                    DateFormatter.checkNotNull(application);
                    SettingsRepository settings = singletonComponent.settingsProvider.get();
                    return (T) new CancelCheckoutViewModel(application, settings);
                }

                case 1: { // com.dralavia.sdk.ui.explore.ExploreViewModel
                    Application application = CollectionsUtil.toApplication(singletonComponent.applicationModule.applicationContext);
                    DateFormatter.checkNotNull(application);
                    LocalStorageRepository localStorage = singletonComponent.localStorageProvider.get();
                    NetworkRepository network = singletonComponent.networkModuleProvider.get();
                    SessionRepository session = singletonComponent.sessionManagerProvider.get();
                    WishlistRepository wishlist = singletonComponent.wishlistRepositoryProvider.get();
                    RecommendationRepository recommendations = singletonComponent.recommendationRepositoryProvider.get();
                    return (T) new ExploreViewModel(application, localStorage, network, session, wishlist, recommendations);
                }

                case 2: { // com.dralavia.sdk.internal.ui.profile.UserProfileViewModel
                    Object companion = UserProfileViewModel.Companion;
                    Application application = CollectionsUtil.toApplication(singletonComponent.applicationModule.applicationContext);
                    DateFormatter.checkNotNull(application);
                    MsalRepository msalRepository = singletonComponent.msalRepositoryProvider.get();
                    FeatureFlags featureFlags = singletonComponent.featureFlagsProvider.get();
                    return (T) new UserProfileViewModel(application, msalRepository, featureFlags);
                }

                // Reached only for an id outside 0 to 2. The offending id becomes the error
                // message.
                default: throw new AssertionError(id);
            }
        }
    }
}
