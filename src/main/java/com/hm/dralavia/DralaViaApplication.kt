package com.hm.dralavia

import analytics.event.AnalyticsReporter
import analytics.event.AnalyticsTracker
import app.config.Environment2
import app.config.SlSessionState
import app.core.RepositoryProvider
import app.di.BaseDralaViaApplication
import app.dralavia.api.DralaViaApiService
import app.repository.BasketRepository
import app.repository.UserRepository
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
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        SlSessionState.repositoryProvider = repoProvider
        SlSessionState.pendingEvents = listOf(AnalyticsReporter())
        AnalyticsTracker.sharedInstance = AnalyticsTracker(this)
    }
}
