/*
 * Lists the events a product selection view can raise: fulfillment mode changes, picking a
 * product, colour or size, adding or removing a styled product from the bag, and clearing,
 * dismissing, resetting or confirming the selection.
 */
package app.explore.action

import app.checkout.model.FulfillmentMethod
import app.product.ProductStyleWith
import app.dralavia.ViewAction
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.ProductColorSwatch
import com.dralavia.sdk.internal.repository.ProductSize

/**
 * Sealed, so a `when` matching on it must cover every subclass or add an else branch.
 */
sealed class ProductSelectionAction : ViewAction {
    class ModeChanged(val mode: FulfillmentMethod) : ProductSelectionAction()
    object Clear : ProductSelectionAction()
    object Dismiss : ProductSelectionAction()
    object ResetSelection : ProductSelectionAction()
    class ColorSelected(val color: ProductColorSwatch) : ProductSelectionAction()
    class ProductChosen(val product: Product) : ProductSelectionAction()
    class SizeSelected(val size: ProductSize) : ProductSelectionAction()
    class AddToBag(val product: ProductStyleWith) : ProductSelectionAction()
    class RemoveFromBag(val product: ProductStyleWith) : ProductSelectionAction()
    object Confirm : ProductSelectionAction()
}
