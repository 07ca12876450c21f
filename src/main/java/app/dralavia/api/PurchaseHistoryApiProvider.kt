/*
 * Module callers get a PurchaseHistoryApi from the service's httpClient on every invoke.
 */
package app.dralavia.api

class PurchaseHistoryApiProvider(private val service: DralaViaApiService) : () -> PurchaseHistoryApi {
    override fun invoke(): PurchaseHistoryApi {
        return service.httpClient.create(PurchaseHistoryApi::class.java)
    }
}
