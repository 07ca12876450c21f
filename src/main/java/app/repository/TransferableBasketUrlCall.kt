package app.repository

import com.dralavia.sdk.internal.repository.data.SlAdditionalItem
import com.dralavia.slapi.model.SlapiTransferableItem

internal class TransferableBasketUrlCall(
    private val repository: BasketRepository,
    private val storeId: String,
    private val basketId: String,
    private val items: List<SlAdditionalItem>,
) {
    /**
     * Only the id and quantity of each item are sent, in list order. An empty list still sends the
     * request, with no items.
     */
    suspend operator fun invoke(): SlapiTransferableBasketUrlResponse {
        return repository.api.initiateBasketTransfer(
            storeId = storeId,
            basketId = basketId,
            slapiTransferableItems = items.map { item ->
                SlapiTransferableItem(
                    itemId = item.id,
                    quantity = item.quantity,
                )
            },
        )
    }
}
