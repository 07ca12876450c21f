package com.hm.dralavia

import analytics.event.AnalyticsReporter
import analytics.event.AnalyticsTracker
import app.config.SlSessionState
import app.core.RepositoryProvider
import app.di.BaseDralaViaApplication
import app.dralavia.api.DralaViaApiService
import app.repository.BasketRepository
import app.repository.UserRepository
import timber.log.Timber

/** The application: its members are filled by AppComponent.injectApplication. */
class DralaViaApplication : BaseDralaViaApplication() {
    lateinit var repoProvider: RepositoryProvider
    lateinit var api: DralaViaApiService
    lateinit var basketRepository: BasketRepository
    lateinit var userRepository: UserRepository

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        SlSessionState.repositoryProvider = repoProvider
        SlSessionState.pendingEvents = listOf(AnalyticsReporter())
        AnalyticsTracker.sharedInstance = AnalyticsTracker(this)
    }
}
