/*
 * Events the search flow emits: dismissal, a change in the loading flag, and a chosen product.
 */
package com.dralavia.sdk.internal.ui.discover.search

import app.basket2.ClearBasketEffectBase
import com.dralavia.sdk.internal.repository.Product

internal sealed class SearchEvent : ClearBasketEffectBase {
    object Dismissed : SearchEvent()

    class LoadingChanged(val isLoading: Boolean) : SearchEvent()

    class ProductChosen(val product: Product) : SearchEvent()
}
