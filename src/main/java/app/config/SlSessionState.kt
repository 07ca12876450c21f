/*
 * Process-wide holder for the SDK's shared session objects: a repository locator, an error
 * handler, basket and event state and config, all assigned by outside code and read through the
 * helper methods. The helpers block the calling thread on the locator's repository flows and take
 * only their first emission, so repositoryProvider must be assigned before they give real values.
 */
package app.config

import app.navigation.Navigator
import app.navigation.SlUserProperties
import com.dralavia.sdk.internal.repository.data.ClaimedBasket
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import location.StoreLocationVerifier

internal object SlSessionState {

    internal val sessionHelper = AppState()
    internal val eventHelper = app.config.Navigator()

    var repositoryProvider: app.di2.RepositoryLocator? = null
    var errorHandler: DeveloperTooling? = null
    var userDetails: ClaimedBasket? = null
    var pendingEvents: List<Navigator> = emptyList()
    var lifecycleEmitter: session.LifecycleEmitter? = null
    val analytics: StoreLocationVerifier = StoreLocationVerifier()
    var teldaVexConfig = TeldaVexConfig()
    var checkoutToken: String? = null

    /**
     * Blocks until the flow's first emission; gives false when repositoryProvider is null or the
     * flow completes without emitting.
     */
    fun isVelnoRoEnabled(): Boolean = runBlocking {
        repositoryProvider?.userRepository?.velnoRoModeEnabled?.firstOrNull() ?: false
    }

    /**
     * Turns a missing provider into an exception, so the callers below never deal with null.
     */
    internal fun requireRepositoryProvider(): app.di2.RepositoryLocator {
        return repositoryProvider
            ?: throw Exception("Unable to run Acme SDK since repository provider is null. Configure repository provider by running SlSession.setupRepositoryProvider().")
    }

    /**
     * Does nothing when errorHandler is null.
     */
    fun reportError(message: String) {
        errorHandler?.showApiResponseDialog?.invoke(message)
    }

    internal fun getUserProperties(): SlUserProperties {
        val provider = requireRepositoryProvider()

        // Each property is a separate blocking read, so selectedStore is read twice; a missing
        // user or store yields an empty string instead of failing.
        return SlUserProperties(
            userId = runBlocking {
                provider.userRepository.userState.firstOrNull()?.userId ?: ""
            },
            storeId = runBlocking {
                provider.deviceRepository.selectedStore.firstOrNull()?.id ?: ""
            },
            storeCountryCode = runBlocking {
                provider.deviceRepository.selectedStore.firstOrNull()?.countryCode ?: ""
            }
        )
    }
}

internal class TeldaVexConfig(var uri: String = "")
