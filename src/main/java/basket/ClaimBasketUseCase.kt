package basket

import app.config.SlSessionState
import app.repository.BasketRepository
import app.repository.Result
import app.repository.StoreRepository
import com.dralavia.sdk.internal.repository.data.ClaimedBasket
import kotlinx.coroutines.flow.firstOrNull

class ClaimBasketUseCase(
	private val storeRepository: StoreRepository,
	private val basketRepository: BasketRepository,
) {

	/**
	 * Claims the basket with the given [basketId]. If the basket belongs to a store other
	 * than the currently selected one, that store is fetched and persisted locally.
	 */
	suspend fun claimBasket(basketId: String): Result<ClaimedBasket> =
		storeRepository.selectedStore.firstOrNull().let { activeStore ->
			when (val claimResult = basketRepository.claimBasket(basketId)) {
				is Result.Failure -> claimResult
				is Result.Success -> {
					val claimed = claimResult.value
					val newStoreId = claimed.basket.storeId
					// If fetching the other store fails, the successful basket claim is still
					// returned.
					if (newStoreId != activeStore?.id) {
						// The basket belongs to another store, so fetch that store and persist it locally
						when (val result = storeRepository.getStoreAsResource(newStoreId)){
							is Result.Failure -> claimResult
							is Result.Success -> {
								with (result.value) {
									storeRepository.persistStore(this)
									if (SlSessionState.sessionHelper.featureFlags.locationVerification) {
										SlSessionState.analytics
											.recordVerifiedStore(this)
									}
								}
								claimResult
							}
						}
					} else {
						// Same store: nothing is fetched; the ID is only marked verified when
						// verification is enabled.
						with (SlSessionState.sessionHelper.featureFlags) {
							if (locationVerification) {
								SlSessionState.analytics
									.setVerifiedStore(newStoreId)
							}
						}
						claimResult
					}
				}
			}
		}
}
