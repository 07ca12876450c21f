package app.repository

import app.checkout.model.TransferResult
import collections.CollectionsUtil
import com.dralavia.sdk.internal.repository.data.SlapiBasketMapper

class TransferDataToUserJob(
    private val repository: TransferRepository,
    private val userId: String,
    private val targetUserId: String,
) {

    suspend fun run(): TransferResult {
        val response = repository.api.transferDataToUser(
            userId,
            targetUserId,
        )
        // Basket and wishlist are each null in the result when the response omits them.
        return TransferResult(
            response.basket?.let {
                SlapiBasketMapper.toBasket(it)
            },
            response.wishlist?.let {
                CollectionsUtil.toWishlist(it)
            },
        )
    }
}
