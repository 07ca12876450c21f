/*
 * Calls the API transfer with a user token and an optional basket id, then maps the reply into a
 * TransferResult; a typealias gives the class a second name.
 */
package app.repository

import app.checkout.model.TransferResult
import app.dralavia.api.DralaViaApiService
import com.dralavia.sdk.internal.repository.data.SlapiBasketMapper
import mappers.toWishlist

class TransferRepository(
    val api: DralaViaApiService,
) : ScopedRepository() {

    suspend fun transferDataToUser(userToken: String, basketId: String?): TransferResult {
        val response = api.transferDataToUser(
            userToken,
            basketId,
        )
        // A missing basket or wishlist in the response stays null rather than failing.
        return TransferResult(
            response.basket?.let {
                SlapiBasketMapper.toBasket(it)
            },
            response.wishlist?.let {
                it.toWishlist()
            },
        )
    }
}

// The name callers and DI use.
typealias ApiRepository2 = TransferRepository
