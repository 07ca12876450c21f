/*
 * Asks the service's httpClient for a StampCardApi whenever it is invoked.
 */
package app.dralavia.api

class StampCardApiProvider(private val service: DralaViaApiService) : () -> StampCardApi {
    override fun invoke(): StampCardApi {
        return service.httpClient.create(StampCardApi::class.java)
    }
}
