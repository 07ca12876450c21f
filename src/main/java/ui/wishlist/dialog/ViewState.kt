/*
 * Immutable snapshot of the dialog's product, stock flag and whether sharing is shown.
 */
package ui.wishlist.dialog

import com.dralavia.sdk.internal.repository.Product

data class ViewState(
    val product: Product,
    val inStock: Boolean,
    val showShareOption: Boolean,
)
