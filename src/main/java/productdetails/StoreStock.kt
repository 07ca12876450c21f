/*
 * Pairs a store name with its stock and maps that stock to a button state: LoadingStock shows
 * Loading, online availability of true shows Enabled, and false or null shows Disabled.
 */
package productdetails

import ui.button.LoadingState

data class StoreStock(
        val storeName: String,
        val stockQuantity: StockAvailability,
) {

    fun availability(): LoadingState =
            when (stockQuantity) {
                is StockAvailability.LoadingStock -> LoadingState.Loading

                else ->
                        if (stockQuantity.isAvailableFor(online = true) == true) {
                            LoadingState.Enabled
                        } else {
                            LoadingState.Disabled
                        }
            }
}
