/*
 * Navigation events from the Discover screen, which the fragment maps to destinations.
 * StoreSelected defaults storeId to null, and CategorySelected pairs a category with the
 * collection it comes from.
 */
package com.dralavia.sdk.ui.discover

import app.basket2.ClearBasketEffectBase
import app.repository.ProductSource
import com.dralavia.sdk.internal.repository.ProductCategory

/**
 * Events that happen within the Discover Screen
 */
sealed class DiscoverEvent : ClearBasketEffectBase {

    class StoreSelected(val storeId: String? = null) : DiscoverEvent()

    object Dismissed : DiscoverEvent()

    class QuerySubmitted(val input: String) : DiscoverEvent()

    class CategorySelected(val category: ProductCategory, val collection: ProductSource) :
        DiscoverEvent()
}
