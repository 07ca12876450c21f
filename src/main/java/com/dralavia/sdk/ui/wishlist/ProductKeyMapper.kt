/*
 * Maps a product to one key combining its id, articleNo and variantNo.
 */
package com.dralavia.sdk.ui.wishlist

import com.dralavia.sdk.internal.repository.Product

internal val ProductKeyMapper: (Product) -> Any = { Triple(it.id, it.articleNo, it.variantNo) }
