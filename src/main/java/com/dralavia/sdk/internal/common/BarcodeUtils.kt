package com.dralavia.sdk.internal.common

import com.dralavia.sdk.internal.repository.data.Basket

/** True when the basket holds the item with this code (same GTIN and tag text). */
fun ProcessedBarcode.DataMatrix.isInBasket(basket: Basket): Boolean =
    basket.items.any { it.gtin == gtin && it.tagInformation == tagInformation }
