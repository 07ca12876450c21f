/*
 * Zero-argument callback bound to one category; each call posts CategorySelected for that category
 * to onAction.
 */
package com.dralavia.sdk.ui.discover

import com.dralavia.sdk.internal.repository.ProductCategory

class CategoryActionHandler(
    private val onAction: (DiscoverAction) -> Unit,
    private val category: ProductCategory,
) : () -> Unit {
    override fun invoke() {
        onAction(DiscoverAction.CategorySelected(category))
    }
}
