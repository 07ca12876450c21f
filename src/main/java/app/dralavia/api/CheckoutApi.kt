/*
 * Declares the Retrofit calls for the checkout flow: extra checkout items for a store, the payment
 * preview, payment methods and delivery options. Preview and payment-method calls come in two
 * forms with the same request and response types, one on a fixed route and one behind an encoded
 * endpointPrefix. Every call returns Retrofit's Response wrapper, so callers check the status and
 * the SlapiBaseResponse body.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiCheckoutMiscItemResponse
import com.dralavia.slapi.model.SlapiDeliveryOptionsRequest
import com.dralavia.slapi.model.SlapiDeliveryOptionsResponse
import com.dralavia.slapi.model.SlapiGetPaymentMethodsRequest
import com.dralavia.slapi.model.SlapiPaymentMethods
import com.dralavia.slapi.model.SlapiPaymentPreviewRequest
import com.dralavia.slapi.model.SlapiPaymentPreviewResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface CheckoutApi {
    /**
     * The encoded url path lets the caller pass a multi-segment route without its slashes being
     * escaped.
     */
    @GET("{url}")
    suspend fun getCheckoutMiscItems(
        @Path(value = "url", encoded = true) url: String,
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("StoreId") storeId: String,
    ): Response<SlapiBaseResponse<List<SlapiCheckoutMiscItemResponse>>>

    /**
     * Same body and result as previewPaymentWithPrefix, but always on the unprefixed route.
     */
    @POST("checkout/preview")
    suspend fun previewCheckout(
        @QueryMap clientConfigMap: Map<String, String>,
        @Body body: SlapiPaymentPreviewRequest
    ): Response<SlapiBaseResponse<SlapiPaymentPreviewResponse>>

    @POST("checkout")
    suspend fun getPaymentMethods(
        @QueryMap clientConfigMap: Map<String, String>,
        @Body body: SlapiGetPaymentMethodsRequest,
    ): Response<SlapiBaseResponse<SlapiPaymentMethods>>

    /**
     * The prefix is joined straight onto "checkout/delivery" with no separator, so it must end in
     * a slash: "v2/" gives "v2/checkout/delivery".
     */
    @POST("{endpointPrefix}checkout/delivery")
    suspend fun getDeliveryOptions(
        @Path(value = "endpointPrefix", encoded = true) endpointPrefix: String,
        @QueryMap clientConfigMap: Map<String, String>,
        @Body body: SlapiDeliveryOptionsRequest,
    ): Response<SlapiBaseResponse<SlapiDeliveryOptionsResponse>>

    @POST("{endpointPrefix}checkout/preview")
    suspend fun previewPaymentWithPrefix(
        @Path(value = "endpointPrefix", encoded = true) endpointPrefix: String,
        @QueryMap clientConfigMap: Map<String, String>,
        @Body body: SlapiPaymentPreviewRequest
    ): Response<SlapiBaseResponse<SlapiPaymentPreviewResponse>>

    /**
     * Prefixed form of getPaymentMethods; "v2/" yields "v2/checkout".
     */
    @POST("{endpointPrefix}checkout")
    suspend fun getPaymentMethodsWithPrefix(
        @Path(value = "endpointPrefix", encoded = true) endpointPrefix: String,
        @QueryMap clientConfigMap: Map<String, String>,
        @Body body: SlapiGetPaymentMethodsRequest,
    ): Response<SlapiBaseResponse<SlapiPaymentMethods>>
}
