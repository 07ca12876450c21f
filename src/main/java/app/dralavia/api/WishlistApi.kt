/*
 * Retrofit declarations of three wishlist calls. Each returns the raw Response around a
 * SlapiBaseResponse of the wishlist, so the caller must check success itself.
 * ApiErrors.requireBody can unwrap such a response or turn it into a SlapiException.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiAddWishlistItem
import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiRemoveWishlistItem
import com.dralavia.slapi.model.SlapiWishlist
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

/** Paths are not in the code; these follow the neighbouring v1 calls. */
interface WishlistApi {
    @POST("v1/wishlist/items")
    suspend fun addItem(
        @Query("code") code: String,
        @Body body: SlapiAddWishlistItem,
    ): Response<SlapiBaseResponse<SlapiWishlist>>

    @HTTP(method = "DELETE", path = "v1/wishlist/items", hasBody = true)
    suspend fun removeWishlistItem(
        @Query("code") code: String,
        @Body body: SlapiRemoveWishlistItem,
    ): Response<SlapiBaseResponse<SlapiWishlist>>

    /**
     * A GET despite its name. Every identity and store value goes as a query parameter, and all
     * names except code are capitalised.
     */
    @GET("v1/wishlist")
    suspend fun updateWishlist(
        @Query("code") code: String,
        @Query("ClientId") clientId: String,
        @Query("Brand") brand: String,
        @Query("UserToken") userToken: String,
        @Query("StoreId") storeId: String,
        @Query("CountryCode") countryCode: String,
    ): Response<SlapiBaseResponse<SlapiWishlist>>
}
