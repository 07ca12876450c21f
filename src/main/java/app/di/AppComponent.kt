/*
 * Builds the app's object graph by hand: every field is a Provider whose get() goes through
 * SwitchingProvider, which turns a numeric id into one dependency and asks the other fields for
 * whatever that dependency needs. The init block gives each of the 33 fields its own id from 0 to
 * 32. Nothing is built there, because SwitchingProvider reads the other fields only inside get().
 * Building an object therefore pulls its dependencies down the chain on demand. For example, the
 * RepositoryProvider (id 0) pulls the main API service (id 5), which in turn needs the config,
 * auth, MSAL and feature-flag providers. injectApplication is the entry point that sets four of
 * these results on the application object.
 */
package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.api.ApiClient
import app.compose.ComposeUtils
import app.config.Environment2
import app.config.FeatureFlags
import app.config.SlSessionState
import app.core.InventoryTokenSupplier
import app.core.RepositoryProvider
import app.core.SlapiClientConfig
import app.core.SlapiTokenSupplier
import app.core.developerSettingsDataStore
import app.core.exploreBannersDataStore
import app.core.shopperProfileDataStore
import app.core.storeSelectionDataStore
import app.interceptor.ApiInterceptor
import app.network.InterceptorFactory
import app.network.JsonFactory
import app.repository.ApiRepository
import app.repository.TransferRepository
import app.repository.ApiWrapperRepository
import app.repository.BasketRepository
import app.repository.DiscoverRepository
import app.repository.DeveloperSettingsRepository
import app.repository.ExploreRepository
import app.repository.InventoryRepository
import app.repository.LoadDeveloperSettingsAction
import app.repository.LocationRepository
import app.repository.LocationRepository2
import app.repository.ScannerRepository
import app.repository.StoreApiClient
import app.repository.StoreRepository
import app.repository.StoreRepository2
import app.repository.UserRepository
import app.repository.WishlistRepository
import app.repository.WishlistRepository2
import app.storeconfig.AppConfig
import app.storeconfig.ShopperProfile
import app.storeconfig.StoreSelection
import app.dralavia.api.DralaViaApiService
import com.google.android.gms.common.wrappers.InstantApps
import auth.AppInfo
import auth.HeaderInterceptor
import auth.MsalRepository
import auth.TokenProvider
import auth2.AccessTokenAuthenticator
import auth2.AuthApiHolder
import auth2.MsalAccessTokenProvider
import auth2.SlapiAccessTokenProvider
import auth2.SsoInterceptor
import com.hm.dralavia.DralaViaApplication
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import inventory.api.InventoryApiService
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Component that owns every provider field. It extends AbstractActivityComponent and overrides its
 * injection, fragment-flag and retained-builder hooks.
 */
internal class AppComponent(
    public val applicationModule: ApplicationContextModule
) : AbstractActivityComponent() {
    /**
     * Reference to this component, passed on by retainedComponentBuilder.
     */
    public val self: AppComponent = this

    /**
     * Resolves to id 0, the RepositoryProvider that bundles the 17 repositories built by the other
     * fields.
     */
    public var clientConfigProvider: Provider<RepositoryProvider>

    public var apiProvider: Provider<DralaViaApiService>

    /**
     * Despite its name, this resolves to id 13, a BasketRepository built on the main API service.
     */
    public var settingsProvider: Provider<BasketRepository>

    /**
     * Resolves to id 4, the UserRepository. Its declared type, not its name, says what it holds.
     */
    public var networkModuleProvider: Provider<UserRepository>

    public var appInfoProvider: Provider<AppInfo>

    public var apiClientProvider: Provider<ApiClient>

    public var apiClientConfigProvider: Provider<ApiRepository>

    public var slapiClientConfigProvider: Provider<SlapiClientConfig>

    public var developerSettingsRepositoryProvider: Provider<DeveloperSettingsRepository>

    public var dataStoreProvider: Provider<DataStore<AppConfig>>

    public var authenticationServiceProvider: Provider<AuthApiHolder>

    public var msalRepositoryProvider: Provider<MsalRepository>

    public var featureFlagsProvider: Provider<FeatureFlags>

    public var slapiInterceptorProvider: Provider<DataStore<ShopperProfile>>

    public var localStorageProvider: Provider<ExploreRepository>

    public var userRepositoryProvider: Provider<ScannerRepository>

    public var cartRepositoryProvider: Provider<TransferRepository>

    public var wishlistRepositoryProvider: Provider<WishlistRepository>

    public var sessionManagerProvider: Provider<StoreRepository2>

    public var storeRepositoryProvider: Provider<ApiWrapperRepository>

    public var productRepositoryProvider: Provider<DiscoverRepository>

    /**
     * Resolves to id 25, the category tree cache that DiscoverRepository (id 24) takes as its
     * second argument.
     */
    public var orderRepositoryProvider: Provider<DiscoverRepository.CategoryTreeCache>

    public var addressRepositoryProvider: Provider<WishlistRepository2>

    public var paymentRepositoryProvider: Provider<StoreApiClient>

    public var checkoutRepositoryProvider: Provider<StoreRepository>

    public var profileRepositoryProvider: Provider<LocationRepository>

    public var recommendationRepositoryProvider: Provider<LocationRepository2>

    public var sharedPreferencesProvider: Provider<DataStore<Preferences>>

    public var coroutineScopeProvider: Provider<CoroutineScope>

    public var dataStoreProviderCf: Provider<DataStore<StoreSelection>>

    /**
     * Resolves to id 22, which builds a StoreRepository2.AllStoresCache and returns it under the
     * StoresCache type.
     */
    public var sessionProvider: Provider<StoreRepository2.StoresCache>

    public var inventoryServiceProvider: Provider<InventoryApiService>

    public var inventoryRepositoryProvider: Provider<InventoryRepository>

    /**
     * Only wiring happens here: each field gets its id, and every id from 0 to 32 is used exactly
     * once. The assignment order does not matter because nothing calls get() during init. A new
     * dependency needs a new field, a new id here and a matching branch in SwitchingProvider.get,
     * or its first get() throws AssertionError.
     */
    init {
        this.clientConfigProvider = SwitchingProviders.create(this, 0)
        this.apiProvider = SwitchingProviders.create(this, 5)
        this.settingsProvider = SwitchingProviders.create(this, 13)
        this.networkModuleProvider = SwitchingProviders.create(this, 4)
        this.appInfoProvider = SwitchingProviders.create(this, 3)
        this.apiClientProvider = SwitchingProviders.create(this, 2)
        this.apiClientConfigProvider = SwitchingProviders.create(this, 1)
        this.slapiClientConfigProvider = SwitchingProviders.create(this, 6)
        this.developerSettingsRepositoryProvider = SwitchingProviders.create(this, 7)
        this.dataStoreProvider = SwitchingProviders.create(this, 8)
        this.authenticationServiceProvider = SwitchingProviders.create(this, 9)
        this.msalRepositoryProvider = SwitchingProviders.create(this, 10)
        this.featureFlagsProvider = SwitchingProviders.create(this, 11)
        this.slapiInterceptorProvider = SwitchingProviders.create(this, 12)
        this.localStorageProvider = SwitchingProviders.create(this, 14)
        this.userRepositoryProvider = SwitchingProviders.create(this, 16)
        this.cartRepositoryProvider = SwitchingProviders.create(this, 17)
        this.wishlistRepositoryProvider = SwitchingProviders.create(this, 18)
        this.sessionManagerProvider = SwitchingProviders.create(this, 19)
        this.storeRepositoryProvider = SwitchingProviders.create(this, 23)
        this.productRepositoryProvider = SwitchingProviders.create(this, 24)
        this.orderRepositoryProvider = SwitchingProviders.create(this, 25)
        this.addressRepositoryProvider = SwitchingProviders.create(this, 26)
        this.paymentRepositoryProvider = SwitchingProviders.create(this, 27)
        this.checkoutRepositoryProvider = SwitchingProviders.create(this, 28)
        this.profileRepositoryProvider = SwitchingProviders.create(this, 29)
        this.recommendationRepositoryProvider = SwitchingProviders.create(this, 30)
        this.sharedPreferencesProvider = SwitchingProviders.create(this, 15)
        this.coroutineScopeProvider = SwitchingProviders.create(this, 20)
        this.dataStoreProviderCf = SwitchingProviders.create(this, 21)
        this.sessionProvider = SwitchingProviders.create(this, 22)
        this.inventoryServiceProvider = SwitchingProviders.create(this, 32)
        this.inventoryRepositoryProvider = SwitchingProviders.create(this, 31)
    }

    /**
     * Setting these four values pulls most of the graph into existence. The repository bundle and
     * the API service both depend on the feature flags from id 11, so this call can block its
     * thread while developer settings load through runBlocking.
     */
    public override fun injectApplication(application: DralaViaApplication) {
        application.repoProvider = this.clientConfigProvider.get()
        application.api = this.apiProvider.get()
        application.basketRepository = this.settingsProvider.get()
        application.userRepository = this.networkModuleProvider.get()
    }

    /**
     * Always an empty set, so callers that check this set find no flag in it.
     */
    public override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return Collections.emptySet()
    }

    /**
     * Gives the holder this same component rather than a new one, so it shares these providers.
     */
    public override fun retainedComponentBuilder(): SingletonHolder {
        return SingletonHolder(self)
    }

    /**
     * Creates the dependency with the given [id], taking the dependencies it needs from the
     * providers of [appComponent].
     */
    public class SwitchingProvider<T>(
        public val appComponent: AppComponent,
        public val id: Int
    ) : Provider<T> {
        /**
         * Picks the branch that matches id, builds the object and returns it with an unchecked
         * cast to T. The caller's declared type is therefore not checked at this point. Any id
         * outside 0 to 32 ends in the AssertionError at the bottom.
         */
        public override fun get(): T {
            if (id == 0) {
                // Each argument comes from a field's own get(), so building this bundle in turn
                // builds every repository it holds, along with their shared API service.
                return RepositoryProvider(
                    appComponent.apiClientConfigProvider.get(),
                    appComponent.networkModuleProvider.get(),
                    appComponent.settingsProvider.get(),
                    appComponent.localStorageProvider.get(),
                    appComponent.userRepositoryProvider.get(),
                    appComponent.cartRepositoryProvider.get(),
                    appComponent.wishlistRepositoryProvider.get(),
                    appComponent.sessionManagerProvider.get(),
                    appComponent.storeRepositoryProvider.get(),
                    appComponent.productRepositoryProvider.get(),
                    appComponent.addressRepositoryProvider.get(),
                    appComponent.paymentRepositoryProvider.get(),
                    appComponent.checkoutRepositoryProvider.get(),
                    appComponent.profileRepositoryProvider.get(),
                    appComponent.recommendationRepositoryProvider.get(),
                    appComponent.developerSettingsRepositoryProvider.get(),
                    appComponent.inventoryRepositoryProvider.get()
                ) as T
            } else if (id == 1) {
                // Wraps the utility API client from id 2.
                return ApiRepository(appComponent.apiClientProvider.get()) as T
            } else if (id == 2) {
                // The app info here feeds the HeaderInterceptor, so this client sends the same
                // header values as the other two clients.
                val appInfo = appComponent.appInfoProvider.get()
                val environment = Environment2.PRODUCTION
                // The environment is fixed to PRODUCTION just above, so this when always gives the
                // production utility host.
                val baseUrl = when (environment) {
                    Environment2.DEVELOPMENT -> "https://app-dev.storefront.example"
                    Environment2.PRODUCTION -> "https://app.storefront.example"
                }
                val loggingInterceptor = InterceptorFactory.create("UtilityApi")
                // OkHttp runs application interceptors in the order they are added. The headers
                // are set first, so the logging interceptor sees them.
                val okHttpClient = OkHttpClient.Builder()
                    .addInterceptor(HeaderInterceptor(appInfo))
                    .addInterceptor(loggingInterceptor)
                    .build()
                val retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(MoshiConverterFactory.create(JsonFactory.create()))
                    .build()
                // Retrofit needs the base URL, the client and the Moshi converter together, so the
                // ApiClient gets a fully configured Retrofit.
                return ApiClient(retrofit) as T
            } else if (id == 3) {
                // The module's factory throws NullPointerException for a null context, so the code
                // below never sees null.
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
                // An instant-app launch reports the instant package name. Any other launch reports
                // the regular one.
                val packageName = if (InstantApps.isInstantApp(context)) "com.example.storeapp.instant" else "com.example.storeapp"
                return AppInfo(packageName) as T
            } else if (id == 4) {
                // The user repository combines the main API service, the shopper profile store,
                // MSAL and the feature flags. Building it therefore also triggers the flag load in
                // id 11.
                return UserRepository(
                    appComponent.apiProvider.get(),
                    appComponent.slapiInterceptorProvider.get(),
                    appComponent.msalRepositoryProvider.get(),
                    appComponent.featureFlagsProvider.get()
                ) as T
            } else if (id == 5) {
                // This is the main API service, which most repositories receive. Its base URL
                // comes from SlapiClientConfig, so the developer settings can point it at another
                // backend.
                val appInfo = appComponent.appInfoProvider.get()
                val slapiClientConfig = appComponent.slapiClientConfigProvider.get()
                val authenticationService = appComponent.authenticationServiceProvider.get()
                val msalRepository = appComponent.msalRepositoryProvider.get()
                val featureFlags = appComponent.featureFlagsProvider.get()
                val apiInterceptor = ApiInterceptor()
                val baseUrl = slapiClientConfig.baseUrl
                // The check is an exact string comparison, so any other base URL, even the
                // production one without its trailing slash, is treated as non-production and gets
                // the timeouts below.
                val isNonProduction = baseUrl != "https://gateway-prd.backend.example/slapi-prd/api/"
                // The SLAPI token is fetched through the AuthApiHolder from id 9, which is built
                // from the same SlapiClientConfig as this service.
                val tokenProvider = SlapiAccessTokenProvider(slapiClientConfig, SlapiTokenSupplier(authenticationService))
                // ssoLogin is read only when this client is built. A later change to the flag
                // does not add or remove the SsoInterceptor on this client.
                val msalTokenProvider = if (featureFlags.ssoLogin) MsalAccessTokenProvider(msalRepository) else null
                val loggingInterceptor = InterceptorFactory.create("SLApi")
                // One object plays two roles. As an interceptor it attaches the token to outgoing
                // requests. As the OkHttp Authenticator it is called when a response comes back
                // 401 and can retry with a new token.
                val authenticator = AccessTokenAuthenticator(tokenProvider)
                val clientBuilder = OkHttpClient.Builder()
                clientBuilder.addInterceptor(HeaderInterceptor(appInfo))
                clientBuilder.addInterceptor(authenticator)
                clientBuilder.authenticator(authenticator)
                // ApiInterceptor runs after the header and token interceptors, so it sees requests
                // that already carry both.
                clientBuilder.addInterceptor(apiInterceptor)
                // SSO headers are added only when SSO login (MSAL) is enabled. Otherwise only the SLAPI token
                // from the authenticator is used.
                if (msalTokenProvider != null) {
                    clientBuilder.addInterceptor(SsoInterceptor(msalTokenProvider))
                }
                // Logging is added last, so it records each request after every earlier
                // interceptor, including the optional SSO one, has changed it.
                clientBuilder.addInterceptor(loggingInterceptor)
                // Non-production backends get their own timeouts.
                if (isNonProduction) {
                    // The length was lost from the code; 60 s stands in for it.
                    val unit = TimeUnit.SECONDS
                    // Without these calls OkHttp keeps its defaults, which are 10 seconds for
                    // connect, read and write and no limit on the whole call. Production backends
                    // therefore run with those defaults.
                    clientBuilder.callTimeout(60, unit)
                    clientBuilder.connectTimeout(60, unit)
                    clientBuilder.readTimeout(60, unit)
                    clientBuilder.writeTimeout(60, unit)
                }
                val okHttpClient = clientBuilder.build()
                val retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(MoshiConverterFactory.create(JsonFactory.create()))
                    .build()
                // The service keeps the config as well as the Retrofit instance.
                return DralaViaApiService(slapiClientConfig, retrofit) as T
            } else if (id == 6) {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
                // The client config reads the developer settings repository, and through it the
                // developer-settings DataStore from id 8.
                return SlapiClientConfig(
                    context,
                    appComponent.developerSettingsRepositoryProvider.get()
                ) as T
            } else if (id == 7) {
                return DeveloperSettingsRepository(
                    appComponent.dataStoreProvider.get()
                ) as T
            } else if (id == 8) {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
                // The DataStore comes from an extension property on Context, so every branch that
                // reads it uses the application context.
                return context.developerSettingsDataStore as T
            } else if (id == 9) {
                // The auth API holder is built from the same client config, so token calls follow
                // the base URL the developer settings choose.
                return AuthApiHolder(
                    appComponent.slapiClientConfigProvider.get()
                ) as T
            } else if (id == 10) {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
                // MSAL is given the application context, which both the SLAPI and inventory
                // clients use for SSO tokens.
                return MsalRepository(context) as T
            } else if (id == 11) {
                val developerSettingsRepository = appComponent.developerSettingsRepositoryProvider.get()
                // runBlocking holds the calling thread until the stored developer settings have
                // loaded. Any thread that first builds the API service or the user repository
                // waits here.
                val appState = runBlocking { LoadDeveloperSettingsAction(developerSettingsRepository)() }
                // If no settings state is loaded, default FeatureFlags are used, so the SSO
                // branches in ids 5 and 32 see the default ssoLogin value.
                val featureFlags = appState?.featureFlags ?: FeatureFlags()
                // Besides returning the flags, this branch writes them into the process-wide
                // session helper, so each time it runs that shared value is replaced.
                SlSessionState.sessionHelper.featureFlags = featureFlags
                return featureFlags as T
            } else if (id == 12) {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
                return context.shopperProfileDataStore as T
            } else if (id == 13) {
                // The remaining repositories mostly take only the main API service, so they all
                // send requests through the id 5 client with its interceptors.
                return BasketRepository(appComponent.apiProvider.get()) as T
            } else if (id == 14) {
                // The explore repository also keeps a preferences DataStore, the explore-banners
                // store from id 15.
                return ExploreRepository(
                    appComponent.apiProvider.get(),
                    appComponent.sharedPreferencesProvider.get()
                ) as T
            } else if (id == 15) {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
                return context.exploreBannersDataStore as T
            } else if (id == 16) {
                return ScannerRepository(appComponent.apiProvider.get()) as T
            } else if (id == 17) {
                return TransferRepository(appComponent.apiProvider.get()) as T
            } else if (id == 18) {
                return WishlistRepository(appComponent.apiProvider.get()) as T
            } else if (id == 19) {
                val api = appComponent.apiProvider.get()
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
                // The store repository combines the API, the context, the shared coroutine scope,
                // the store-selection DataStore and the stores cache.
                return StoreRepository2(
                    api,
                    context,
                    appComponent.coroutineScopeProvider.get(),
                    appComponent.dataStoreProviderCf.get(),
                    appComponent.sessionProvider.get()
                ) as T
            } else if (id == 20) {
                // With a SupervisorJob, one failed child coroutine does not cancel its siblings.
                // Work runs on the main dispatcher, and nothing in this component cancels the
                // scope.
                return CoroutineScope(SupervisorJob() + Dispatchers.Main) as T
            } else if (id == 21) {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
                return context.storeSelectionDataStore as T
            } else if (id == 22) {
                val api = appComponent.apiProvider.get()
                val developerSettingsDataStore = appComponent.dataStoreProvider.get()
                // Store lists are cached for one hour. The cache also reads the developer-settings
                // DataStore.
                return StoreRepository2.AllStoresCache(
                    1.toDuration(DurationUnit.HOURS),
                    api,
                    developerSettingsDataStore
                ) as T
            } else if (id == 23) {
                return ApiWrapperRepository(appComponent.apiProvider.get()) as T
            } else if (id == 24) {
                // DiscoverRepository gets the category tree cache from id 25 along with the API
                // service.
                return DiscoverRepository(
                    appComponent.apiProvider.get(),
                    appComponent.orderRepositoryProvider.get()
                ) as T
            } else if (id == 25) {
                return DiscoverRepository.CategoryTreeCache(appComponent.apiProvider.get()) as T
            } else if (id == 26) {
                return WishlistRepository2(appComponent.apiProvider.get()) as T
            } else if (id == 27) {
                return StoreApiClient(appComponent.apiProvider.get()) as T
            } else if (id == 28) {
                return appComponent.sessionManagerProvider.get() as T
            } else if (id == 29) {
                val api = appComponent.apiProvider.get()
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)
                // LocationRepository also needs the application context beside the API service.
                return LocationRepository(api, context) as T
            } else if (id == 30) {
                return LocationRepository2(appComponent.apiProvider.get()) as T
            } else if (id == 31) {
                // Inventory calls go through their own service from id 32, not through the main
                // API service.
                return InventoryRepository(appComponent.inventoryServiceProvider.get()) as T
            } else if (id == 32) {
                val appInfo = appComponent.appInfoProvider.get()
                val authenticationService = appComponent.authenticationServiceProvider.get()
                val msalRepository = appComponent.msalRepositoryProvider.get()
                val featureFlags = appComponent.featureFlagsProvider.get()
                // The inventory client config is a ComposeUtils instance. The SLAPI token provider
                // and the service both receive it.
                val inventoryClientConfig = ComposeUtils()
                // Unlike id 5, the SSO flag here replaces the token source instead of adding an
                // interceptor. With ssoLogin on, the MSAL token is the one the authenticator
                // attaches and refreshes.
                val tokenProvider: TokenProvider = if (featureFlags.ssoLogin) {
                    MsalAccessTokenProvider(msalRepository)
                } else {
                    SlapiAccessTokenProvider(inventoryClientConfig, InventoryTokenSupplier(authenticationService))
                }
                val loggingInterceptor = InterceptorFactory.create("InventoryApi")
                val authenticator = AccessTokenAuthenticator(tokenProvider)
                // This client has no ApiInterceptor, no SsoInterceptor and no separate
                // non-production timeouts, so it uses OkHttp's default timeouts and a fixed base
                // URL.
                val okHttpClient = OkHttpClient.Builder()
                    .addInterceptor(HeaderInterceptor(appInfo))
                    .addInterceptor(authenticator)
                    .authenticator(authenticator)
                    .addInterceptor(loggingInterceptor)
                    .build()
                val retrofit = Retrofit.Builder()
                    .baseUrl("https://gateway-prd.backend.example/inventory/api/")
                    .client(okHttpClient)
                    .addConverterFactory(MoshiConverterFactory.create(JsonFactory.create()))
                    .build()
                return InventoryApiService(inventoryClientConfig, retrofit) as T
            } else {
                // This is reached only when an id has no branch above, which means the init block
                // and this method no longer match.
                throw AssertionError(id)
            }
        }
    }
}
