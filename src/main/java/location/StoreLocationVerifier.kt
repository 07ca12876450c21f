package location

import app.config.SlSessionState
import app.repository.LocationRepository
import app.repository.Store
import app.repository.StoreRepository
import app.store.FindClosestStoreWithinDistanceUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

/**
 * Determines whether the selected store is allowed to be used, based on certain criteria:
 * - whether it is the store that was last verified as being close to the user's location
 * - how recently that verification took place
 *
 * What constitutes 'recent' is defined by the period of validity of the [StoreValidationConfiguration].
 * The [verifiedStoreStatus] provides the verified store to allow this comparison to be made with the selected store.
 */
class StoreLocationVerifier {
    private val locationSettings: Lazy<LocationRepository> = lazy { SlSessionState.requireRepositoryProvider().locationRepository }
    private val storeRepository: Lazy<StoreRepository> = lazy { SlSessionState.requireRepositoryProvider().storeRepository }
    /**
     * distanceToStore is read once, when this is first used; later config changes are not picked
     * up.
     */
    val findClosestStore: Lazy<FindClosestStoreWithinDistanceUseCase> =
        lazy {
            FindClosestStoreWithinDistanceUseCase(
                storeRepository = storeRepository.value,
                locationRepository = locationSettings.value,
                maxDistance = SlSessionState.sessionHelper.storeValidationConfiguration.distanceToStore
            )
        }

    /**
     * Stores the last verified store and the time of its verification
     */
    private val verifiedStatus = MutableStateFlow<VerifiedStoreLocationStatus?>(null)

    /**
     * Read-only view; only the methods below change the status.
     */
    val verifiedStoreStatus: StateFlow<VerifiedStoreLocationStatus?> = verifiedStatus

    /**
     * Indicates whether the currently selected store is the last verified store and the verification is still valid
     */
    fun isCurrentStoreVerified(): Boolean {
        // Without any verification, no store counts as verified.
        val maybeVerifiedStoreStatus = verifiedStoreStatus.value ?: return false
        // the currently selected store
        val selectedStore = runBlocking { storeRepository.value.selectedStore.firstOrNull() } ?: return false
        // periodOfValidity is in seconds, hence * 1_000 to compare with milliseconds: the default
        // 1,800 s allows up to 1,800,000 ms. Exactly at the limit still counts.
        val allowed = selectedStore.id == maybeVerifiedStoreStatus.store.id && System.currentTimeMillis() - maybeVerifiedStoreStatus.timeWhenVerified <= SlSessionState.sessionHelper.storeValidationConfiguration.periodOfValidity * 1_000
        return allowed
    }

    /**
     * Call to set the last verified store. If no store with this storeId is found, this will have no effect.
     */
    suspend fun setVerifiedStore(storeId: String) {
        // An unknown id leaves the previous status untouched.
        val maybeStore = storeRepository.value.getStoreById(storeId)
        maybeStore?.let {
            verifiedStatus.value = VerifiedStoreLocationStatus(store = maybeStore, timeWhenVerified = System.currentTimeMillis())
        }
    }

    /**
     * Records [store] as verified at the current time.
     */
    fun recordVerifiedStore(store: Store) {
        // Replaces any earlier status, whichever store it held, and restarts the validity period.
        verifiedStatus.value =
            VerifiedStoreLocationStatus(
                store = store,
                timeWhenVerified = System.currentTimeMillis()
            )
    }

    /**
     * A store verified as being close to the user, together with the time of that verification.
     *
     * @property store the verified store
     * @property timeWhenVerified time of verification as epoch milliseconds
     */
    data class VerifiedStoreLocationStatus(val store: Store, val timeWhenVerified: Long)

}
