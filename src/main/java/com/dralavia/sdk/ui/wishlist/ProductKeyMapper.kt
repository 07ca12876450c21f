package com.dralavia.sdk.ui.wishlist

import androidx.appcompat.widget.b0_2
import com.dralavia.sdk.internal.repository.Product

/**
 * The key depends only on id, articleNo and variantNo. Other Product fields do not change it.
 */
internal val ProductKeyMapper: (Product) -> Any = { b0_2.b(it.id, it.articleNo, it.variantNo) }
