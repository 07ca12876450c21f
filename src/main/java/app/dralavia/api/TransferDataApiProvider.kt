/*
 * Asks the service's httpClient for a TransferDataApi each time it is invoked.
 */
package app.dralavia.api

class TransferDataApiProvider(private val service: DralaViaApiService) : () -> TransferDataApi {
    override fun invoke(): TransferDataApi {
        return service.httpClient.create(TransferDataApi::class.java)
    }
}
