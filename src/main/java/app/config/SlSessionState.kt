package app.config

import app.navigation.Navigator
import app.navigation.UserProperties
import com.dralavia.sdk.internal.repository.data.ClaimedBasket
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import location.GeofenceManager
import location.StoreLocationVerifier

/**
 * Process-wide holder for the repository provider, the error handler and other session objects.
 */
internal object SlSessionState {

    internal val sessionHelper = SessionHelper()
    internal val eventHelper = TabState()

    var repositoryProvider: app.di2.RepositoryLocator? = null
    var errorHandler: CheckoutViewModel? = null
    var sessionConfig: GeofenceManager? = null
    var userDetails: ClaimedBasket? = null
    var pendingEvents: List<Navigator> = emptyList()
    val analytics: StoreLocationVerifier = StoreLocationVerifier()

    /**
     * Blocks the calling thread until the flow yields a value. Gives false when the provider or
     * repository is null or the flow completes empty.
     */
    val isVelnoRoEnabled: Boolean
        get() = runBlocking {
            repositoryProvider?.userRepository?.velnoRoCapable?.firstOrNull() ?: false
        }

    /**
     * Throws when no provider has been set, so callers never get null back.
     */
    internal fun requireRepositoryProvider(): app.di2.RepositoryLocator {
        return repositoryProvider
            ?: throw Exception("Unable to run Acme SDK since repository provider is null. Configure repository provider by running SlSession.setupRepositoryProvider().")
    }

    /**
     * Does nothing when errorHandler or its onError is null.
     */
    fun reportError(message: String) {
        errorHandler?.onError?.invoke(message)
    }

    /**
     * Throws without a provider. Each field blocks separately, and a missing value becomes an
     * empty string.
     */
    internal val userProperties: UserProperties
        get() {
            val provider = requireRepositoryProvider()

            return UserProperties(
                userId = runBlocking {
                    provider.userRepository.userState.firstOrNull()?.userId ?: ""
                },
                storeId = runBlocking {
                    // The store flow is collected once here and again for storeCountry.
                    provider.deviceRepository.store.firstOrNull()?.id ?: ""
                },
                storeCountry = runBlocking {
                    provider.deviceRepository.store.firstOrNull()?.countryCode ?: ""
                }
            )
        }
}
