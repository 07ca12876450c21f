/*
 * Closed set of toaster events that ProductToasterFragment matches to navigation or a dialog; each
 * is a data-free singleton object.
 */
package com.dralavia.sdk.internal.ui.product.toaster

import app.basket2.ClearBasketEffectBase

sealed class ProductToasterAction : ClearBasketEffectBase {
    object NavigateBack : ProductToasterAction()
    object TrackToasterAction : ProductToasterAction()
    object ReturnToScanner : ProductToasterAction()
    object NavigateToScanner : ProductToasterAction()
    object ShowProductDetails : ProductToasterAction()
}
