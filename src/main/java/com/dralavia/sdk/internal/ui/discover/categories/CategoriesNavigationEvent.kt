/*
 * One-off navigation events for the categories screen: going back, popping to discover, opening a
 * chosen product, or showing the generic error or filter dialog.
 */
package com.dralavia.sdk.internal.ui.discover.categories

import com.dralavia.sdk.internal.repository.Product

internal sealed class CategoriesNavigationEvent : app.basket2.ClearBasketEffectBase {
    object Back : CategoriesNavigationEvent()
    object PopToDiscover : CategoriesNavigationEvent()
    class ProductSelected(val product: Product) : CategoriesNavigationEvent()
    object GenericErrorDialog : CategoriesNavigationEvent()
    object FilterDialog : CategoriesNavigationEvent()
}
