/*
 * Declares the Retrofit calls for reading, changing, removing and transferring a customer basket.
 * Each call is a suspend function that returns Retrofit's Response wrapper, so a non-2xx status
 * does not throw and callers must check it and the SlapiBaseResponse body themselves. Most calls
 * take their path as an encoded "url" argument, so the caller supplies the relative route and any
 * slashes in it pass through unescaped. Read and remove calls identify the user with a client
 * config query map plus UserToken, while write calls send a "code" query and a JSON body.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiBasket
import com.dralavia.slapi.model.SlapiClaimBasketRequest
import com.dralavia.slapi.model.SlapiClaimBasketResponse
import com.dralavia.slapi.model.SlapiCreateBasketItem
import com.dralavia.slapi.model.SlapiDeleteBasketItem
import com.dralavia.slapi.model.SlapiToggleBasketItem
import com.dralavia.slapi.model.SlapiTransferBasketToStoreRequest
import com.dralavia.slapi.model.SlapiTransferableBasketInfoRequest
import com.dralavia.slapi.model.SlapiTransferableBasketInfoResponse
import com.dralavia.slapi.model.SlapiUpdateBasketRequest
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.QueryMap
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BasketApi {
    /**
     * BasketId is nullable; Retrofit leaves a query parameter out when its value is null, so the
     * server then picks the basket from the user and store alone.
     */
    @GET("{url}")
    suspend fun getBasket(
        @Path(value = "url", encoded = true) url: String,
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("UserToken") userToken: String,
        @Query("StoreId") storeId: String,
        @Query("BasketId") basketId: String?,
    ): Response<SlapiBaseResponse<SlapiBasket>>

    @POST("{url}")
    suspend fun createBasketItem(
        @Path(value = "url", encoded = true) url: String,
        @Query("code") code: String,
        @Body body: SlapiCreateBasketItem
    ): Response<SlapiBaseResponse<SlapiBasket>>

    /**
     * Unlike its neighbours, this route is fixed and resolves against the client's base URL.
     */
    @PUT("v1/basket/items")
    suspend fun toggleBasketItem(
        @Query("code") code: String,
        @Body body: SlapiToggleBasketItem
    ): Response<SlapiBaseResponse<SlapiBasket>>

    @PUT("{url}")
    suspend fun updateBasket(
        @Path(value = "url", encoded = true) url: String,
        @Query("code") code: String,
        @Body body: SlapiUpdateBasketRequest
    ): Response<SlapiBaseResponse<SlapiBasket>>

    @HTTP(
        method = "DELETE",
        path = "{url}",
        hasBody = true
    )
    suspend fun deleteBasketItem(
        @Path(value = "url", encoded = true) url: String,
        @Query("code") code: String,
        @Body body: SlapiDeleteBasketItem,
    ): Response<SlapiBaseResponse<SlapiBasket>>

    /**
     * Its payload is a Boolean rather than the updated basket, so callers cannot refresh basket
     * state from this reply.
     */
    @DELETE("{url}")
    suspend fun removeBasket(
        @Path(value = "url", encoded = true) url: String,
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("UserToken") userToken: String,
        @Query("BasketId") basketId: String,
    ): Response<SlapiBaseResponse<Boolean>>

    /**
     * Sent as POST because the query details travel in the request body.
     */
    @POST("{url}")
    suspend fun getTransferableBasketInfo(
        @Path(value = "url", encoded = true) url: String,
        @Query("code") code: String,
        @Body body: SlapiTransferableBasketInfoRequest
    ): Response<SlapiBaseResponse<SlapiTransferableBasketInfoResponse>>

    /**
     * Fixed route with a different casing than transferBasketToStore; both resolve against the
     * base URL exactly as written.
     */
    @POST("customerBasket/finalizeTransfer")
    suspend fun finalizeTransfer(
        @Query("code") code: String,
        @Body body: SlapiClaimBasketRequest
    ): Response<SlapiBaseResponse<SlapiClaimBasketResponse>>

    @PUT("CustomerBasket")
    suspend fun transferBasketToStore(
        @Query("code") code: String,
        @Body body: SlapiTransferBasketToStoreRequest
    ): Response<SlapiBaseResponse<SlapiBasket>>
}
