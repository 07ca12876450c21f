/*
 * Asks the service's httpClient for a WishlistApi on each invoke.
 */
package app.dralavia.api

class WishlistApiProvider(private val service: DralaViaApiService) : () -> WishlistApi {
    override fun invoke(): WishlistApi {
        return service.httpClient.create(WishlistApi::class.java)
    }
}
