/*
 * User and lifecycle events that the product toaster sends as view actions, each a stateless
 * singleton matched by the view model.
 */
package com.dralavia.sdk.internal.ui.product.toaster

import app.dralavia.ViewAction

sealed class ProductToasterEvent: ViewAction {
    object DismissClicked : ProductToasterEvent()
    object AddToBasketClicked : ProductToasterEvent()
    object ProductScanned : ProductToasterEvent()
    object ToastShown : ProductToasterEvent()
    object ViewBasketClicked : ProductToasterEvent()
}
