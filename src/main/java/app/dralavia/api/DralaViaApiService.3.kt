package app.dralavia.api

import com.dralavia.slapi.model.SlapiBasket
import com.dralavia.slapi.model.SlapiExplore
import com.dralavia.slapi.model.SlapiRemoveWishlistItem
import com.dralavia.slapi.model.SlapiTransferDataToUserRequest
import com.dralavia.slapi.model.SlapiTransferDataToUserResponse
import com.dralavia.slapi.model.SlapiUpdateBasketRequest
import com.dralavia.slapi.model.SlapiWishlist
import jq.a0_2
import network.ApiErrors
import network.ApiErrors.unwrap
import settings.ApiConfig

// Calls of DralaViaApiService that remove a wishlist item, transfer data to another user,
// read the dynamic explore view and update a basket.
// Members used here that are declared elsewhere in the class:
// suspend fun getStoreCode(): String
// suspend fun runSuspend(): String?
// suspend fun getCountryCode(): String
// fun getBasketApi(): BasketApi
// fun getHeaders(): Map<String, String>
class DralaViaApiService(
	private val config: ApiConfig,
	private val httpClient: a0_2,
	private val velnoRo: Boolean = false,
){

	/**
	 * Each provider is a var holding a suspend lambda, so it is re-invoked per use and can be
	 * replaced; the default asks UserTokenManager every time.
	 */
	var tokenProvider: suspend () -> String = { UserTokenManager.getToken() }

	var customerIdProvider: suspend () -> String = { UserTokenManager.getCustomerId() }

	var accessTokenProvider: suspend () -> String = { TokenManager.getToken() }

	/**
	 * Built on first use only, so config.baseUrl() is read once and later changes to it are not
	 * picked up.
	 */
	private val lazyBasket: Lazy<TransferDataApi> = lazy {
		TransferDataApi(config.baseUrl(), httpClient)
	}

	private val exploreService: Lazy<ExploreApi> = lazy {
		ExploreApi(config.baseUrl(), httpClient)
	}
	
	private val wishlistService: Lazy<WishlistApi> = lazy {
		WishlistApi(config.baseUrl(), httpClient)
	}

	/**MY WISHLISTS
	 *
	 * @return [SlapiWishlist] for success
	 * */
	// Remove item from wishlist
	suspend fun deleteWishlistItem(
		wishListItemId: String,
	): SlapiWishlist {
		// requireNotNull throws IllegalArgumentException before any request is sent when
		// runSuspend() returns null.
		return wishlistService.value.removeWishlistItem(
			config.apiKey(),
			SlapiRemoveWishlistItem(
				clientId = config.getClientId(),

				brand = config.brand(),

				userToken = requireNotNull(runSuspend()),

				wishlistItemId = wishListItemId,
				country = getCountryCode(),
				storeCode = customerIdProvider()
			)
		).run {if(a()) b.result ?: throw Exception("API result predicate is false") else throw ApiErrors.toException(this)}
	}



	/**
	 * Transfers the current user's data to the user of [userToken].
	 * */
	suspend fun transferDataToUser(userToken: String, basketId: String): SlapiTransferDataToUserResponse {
		// The source token comes from runSuspend() and the destination from the caller; a null
		// source throws before the call.
		return lazyBasket.value.transferData(
			config.apiKey(),
			SlapiTransferDataToUserRequest(
				clientId = config.getClientId(),
				brand = config.brand(),
				storeCode = getStoreCode(),
				country = getCountryCode(),
				sourceUserToken = requireNotNull(runSuspend()),
				destinationUserToken = userToken,
				basketId = basketId
			)
		).run {
			// When a() is false, ApiErrors builds the exception; when it is true but the result is
			// null, a plain Exception is thrown.
			if(a()) b.result ?: throw Exception("API result predicate is false") else throw ApiErrors.toException(this)
		}
	}


	/**
	 * Get Explore
	 * */
	suspend fun dynamicExplore(): SlapiExplore =
		exploreService.value.getExploreView(
			headers = getHeaders(),
			userToken = requireNotNull(runSuspend()),
			storeCode = getStoreCode(),
			country = getCountryCode()
		).unwrap().result.also {result ->
			// Builds a lazy sequence of the sections' items that is never consumed
			result.sections.asSequence().map { section -> section.items }.flatten()
		}

	/**
	 * Updates a basket; a personal shopper uses its own basket endpoint.
	 * */
	suspend fun updateBasket(basketId: String, basketItems: String): SlapiBasket {
		// velnoRo defaults to false, so only services built with true use the personal
		// shopper path.
		return getBasketApi().updateBasket(
			if (velnoRo) "v1/personalShopper/basket" else "v1/basket",
			config.apiKey(),
			SlapiUpdateBasketRequest(
				config.getClientId(),
				config.brand(),
				requireNotNull(runSuspend()),
				basketId,
				basketItems
			)
		).run {
			if(a()) b.result ?: throw Exception("API result predicate is false") else throw ApiErrors.toException(this)
		}
	}

}
