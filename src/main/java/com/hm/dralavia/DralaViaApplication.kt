package com.hm.dralavia

import analytics.event.AnalyticsReporter
import analytics.event.AnalyticsTracker
import app.config.Country
import app.config.CountryLink
import app.config.Environment2
import app.config.SlLinks
import app.config.SlSessionState
import app.core.RepositoryProvider
import app.di.BaseDralaViaApplication
import app.dralavia.api.DralaViaApiService
import app.navigation2.navigationConfig
import app.repository.BasketRepository
import app.repository.UserRepository
import com.hm.monki.monkispace.R
import kotlinx.coroutines.flow.first
import timber.log.Timber

/** The application: its members are filled by AppComponent.injectApplication. */
open class DralaViaApplication : BaseDralaViaApplication() {
    internal lateinit var repoProvider: RepositoryProvider
    internal lateinit var api: DralaViaApiService
    internal lateinit var basketRepository: BasketRepository
    internal lateinit var userRepository: UserRepository

    override fun onCreate() {
        // Read while the component is built, in super.onCreate.
        SlSessionState.sessionHelper.environment = Environment2.PRODUCTION
        // The app's own link base: store QR codes and deep links start with it.
        SlSessionState.sessionHelper.appUrl = "https://app.example"
        // The countries whose stores the app lists: every one it knows.
        SlSessionState.sessionHelper.countries = Country.entries
        // Each country's help, legal and loyalty pages (on the link base), and the brand's web shop.
        SlSessionState.sessionHelper.links = SlLinks(
            Country.entries.associateWith { country ->
                val base = "${SlSessionState.sessionHelper.appUrl}/${country.countryCode.lowercase()}"
                CountryLink(
                    termsAndConditionUrl = "$base/terms",
                    privacyPolicyUrl = "$base/privacy",
                    customerServiceUrl = "$base/customer-service",
                    brariLixPromotionUrl = "$base/loyalty",
                )
            },
            ecomUrl = "https://www.shop.example",
        )
        // The app's colours and type, which the Compose screens take from the app state.
        SlSessionState.sessionHelper.theme = navigationConfig
        // The brand the privacy consent names.
        SlSessionState.sessionHelper.storeName = getString(R.string.sl_brand_display_name)
        // The payment provider's client key (live_ and 32 letters or digits) for the drop-in.
        SlSessionState.checkoutToken = "live_DRALAVIAANDROIDCLIENTKEY00000000"
        // The student-verification page the discount sheet opens (with the user's id as subid).
        SlSessionState.teldaVexConfig.uri = "https://verify.example/student"
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        // The service asks the host for the user token and the selected store's code and country.
        api.userTokenProvider = { userRepository.persistedUserToken.first() }
        api.storeCodeProvider = { repoProvider.deviceRepository.storeStateFlow.value.store()?.id }
        api.countryProvider = { repoProvider.deviceRepository.storeStateFlow.value.store()?.countryCode }
        SlSessionState.repositoryProvider = repoProvider
        SlSessionState.pendingEvents = listOf(AnalyticsReporter())
        AnalyticsTracker.sharedInstance = AnalyticsTracker(this)
    }
}
