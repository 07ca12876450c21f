/*
 * Defines preview composables that each render StoreAddressSection with the same fixed address
 * string. The first two differ only in FulfillmentMethod, which decides the bar's title, and the
 * third keeps InStore but passes a null onClose.
 */
package app.checkout2

import androidx.compose.runtime.Composable
import app.checkout.model.FulfillmentMethod

internal object CheckoutPreviews {

    val StoreHeaderPreviewInStore: @Composable() (() -> Unit) = {
        StoreAddressSection(
            storeAddress = "North Beverly Dreive, Los Angeles",
            fulfillmentMethod = FulfillmentMethod.InStore,
            onClose = {}
        )
    }

    val StoreHeaderPreviewFromStore: @Composable() (() -> Unit) = {
        StoreAddressSection(
            storeAddress = "North Beverly Dreive, Los Angeles",
            fulfillmentMethod = FulfillmentMethod.FromStore,
            onClose = {}
        )
    }

    /**
     * A null onClose leaves the top bar without its close icon.
     */
    val StoreHeaderPreviewNoAction: @Composable() (() -> Unit) = {
        StoreAddressSection(
            storeAddress = "North Beverly Dreive, Los Angeles",
            fulfillmentMethod = FulfillmentMethod.InStore,
            onClose = null
        )
    }
}
