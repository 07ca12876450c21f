package ui

import app.checkout.model.FulfillmentMethod
import app.repository.BasketRepository
import app.repository.Result
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.data.Basket

/** Adds a product to the active basket in one shopping mode, with the scanned code as the toaster sends it. */
class AddToBagUseCase(private val basketRepository: BasketRepository) {
    /**
     * A basket holding items in the other shopping mode is not mixed: [onModeChanged] gets (the basket's mode, [mode])
     * and nothing is added, so the caller can ask to clear the basket or change its mode first.
     */
    suspend fun addToBag(
        product: Product,
        barcode: ProcessedBarcode?,
        mode: FulfillmentMethod,
        onModeChanged: (FulfillmentMethod, FulfillmentMethod) -> Unit,
        onSuccessCallback: (Basket) -> Unit,
        onFailureCallback: () -> Unit,
    ) {
        val basket = basketRepository.activeBasketFlow.value
        if (basket != null && basket.items.isNotEmpty() && basket.shoppingMode != mode) {
            onModeChanged(basket.shoppingMode, mode)
            return
        }
        when (val result = basketRepository.addItem(product, mode, barcode?.gtin, barcode?.tagType, barcode?.tagInformation)) {
            is Result.Success -> onSuccessCallback(result.value)
            is Result.Failure -> onFailureCallback()
        }
    }
}
