/*
 * Asks the service's httpClient for a CategoryApi on each invoke.
 */
package app.dralavia.api

class CategoryApiProvider(private val service: DralaViaApiService) : () -> CategoryApi {
    override fun invoke(): CategoryApi {
        return service.httpClient.create(CategoryApi::class.java)
    }
}
