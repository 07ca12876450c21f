package api

import com.dralavia.slapi.model.SlapiAddWishlistItem
import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiClaimBasketRequest
import com.dralavia.slapi.model.SlapiClaimBasketResponse
import com.dralavia.slapi.model.SlapiRequestUserVerification
import com.dralavia.slapi.model.SlapiWishlist
import g9.ApiErrors
import retrofit2.Retrofit
import yi.ApiConfig

/**
 * Each call builds its request from config and fails with an exception when the HTTP status is not
 * successful or the expected result is null.
 */
class ApiService(
    private val config: ApiConfig,
    private val httpClient: Retrofit
) {
    /**
     * These must be assigned before the first call that reads them, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tokenProvider: suspend () -> String
    lateinit var customerIdProvider: suspend () -> String
    lateinit var accessTokenProvider: suspend () -> String

    // Lazy service instances
    private val wishlistService: Lazy<WishlistApi> = lazy {
        httpClient.create(WishlistApi::class.java)
    }
    private val userService: Lazy<UserApi> = lazy {
        httpClient.create(UserApi::class.java)
    }
    private val basketApi: Lazy<BasketApi> = lazy {
        httpClient.create(BasketApi::class.java)
    }
    /**
     * Logs out the current user.
     *
     * @return The result returned by the API
     * @throws Exception if the API call fails
     */
    suspend fun logoutUser(): String {
        val response = getUserService().logout(
            market = config.market,
            clientId = config.clientId,
            brand = config.brand,
            accessToken = requireNotNull(runSuspend())
        )
        // Non-2xx responses are turned into an exception here rather than read as a body.
        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        // Only SlapiBaseResponse is checked at runtime because the type argument is erased; a null
        // body makes this cast throw.
        val apiResponse = response.body() as SlapiBaseResponse<String>
        return apiResponse.result
            ?: throw Exception("API result predicate is false")
    }

    /**
     * Requests a sign-in link.
     *
     * @param redirectUri The redirect URI passed to the API
     * @throws Exception if the API call fails
     */
    suspend fun requestSignInLink(redirectUri: String) {
        val response = getUserService().getVerifiedLogin(
            market = config.market,
            clientId = config.clientId,
            brand = config.brand,
            redirectUri = redirectUri
        )
        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        // The body must be present even though its content is not used.
        response.body() as Any
    }

    /**
     * Adds an item to the user's wishlist.
     *
     * @param variantNo The variant number of the item
     * @param articleNo The article number of the item
     * @param type The season of the item
     * @return The updated wishlist
     * @throws Exception if the API call fails
     */
    suspend fun addWishlistItem(
        variantNo: String,
        articleNo: String,
        type: String
    ): com.dralavia.slapi.model.SlapiWishlist {
        // Arguments are evaluated in order, so the token, country code and customer id are all
        // fetched before the request starts. The constructor arguments are positional and must
        // keep this order.
        val response = wishlistService.value.addItem(
            market = config.market,
            addWishlistItem = SlapiAddWishlistItem(
                config.clientId,
                config.brand,
                requireNotNull(runSuspend()),
                variantNo,
                articleNo,
                type,
                getCountryCode(),
                customerIdProvider()
            )
        )
        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        val apiResponse = response.body() as SlapiBaseResponse<SlapiWishlist>
        return apiResponse.result
            ?: throw Exception("API result predicate is false")
    }

    /**
     * Requests the user's data.
     *
     * @return The result returned by the API
     * @throws Exception if the API call fails
     */
    suspend fun requestUserData(): Boolean {
        val response = getUserService().sendPersonalDataEmail(
            market = config.market,
            clientId = config.clientId,
            brand = config.brand,
            accessToken = requireNotNull(runSuspend())
        )
        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        val apiResponse = response.body() as SlapiBaseResponse<Boolean>
        return apiResponse.result
            ?: throw Exception("API result predicate is false")
    }

    /**
     * Claims a basket transfer for the current user.
     *
     * @param basketTransferSessionId The transfer session ID
     * @return The claim basket response
     * @throws Exception if the API call fails
     */
    suspend fun claimBasket(basketTransferSessionId: String): SlapiClaimBasketResponse {
        // The token is required before the request; a null value throws before finalizeTransfer is
        // called.
        val response = getBasketApi().finalizeTransfer(
            market = config.market,
            claimBasket = com.dralavia.slapi.model.SlapiClaimBasketRequest(
                config.clientId,
                config.brand,
                requireNotNull(runSuspend()),
                basketTransferSessionId
            )
        )
        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        val apiResponse = response.body() as SlapiBaseResponse<SlapiClaimBasketResponse>
        return apiResponse.result
            ?: throw Exception("API result predicate is false")
    }

    /**
     * Requests user verification.
     *
     * @param email The email address to verify
     * @param name The user's name
     * @param accessToken The user's access token
     * @param acceptedConscent Whether the user has accepted consent
     * @throws Exception if the API call fails
     */
    suspend fun requestUserVerification(
        email: String,
        name: String,
        accessToken: String,
        acceptedConscent: Boolean
    ) {
        // Unlike the other calls, the access token comes from the caller here, not from
        // runSuspend.
        val response = getUserService().requestUserVerification(
            market = config.market,
            requestUserVerification = com.dralavia.slapi.model.SlapiRequestUserVerification(
                config.brand,
                config.clientId,
                email,
                name,
                accessToken,
                acceptedConscent
            )
        )
        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        // The body must be present even though its content is not used.
        response.body() as Any
    }
}
