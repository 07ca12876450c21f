package app.productdetails

import com.dralavia.sdk.internal.repository.ProductSize

// Passes the given size to the click callback.
internal class SizeClickAction(
    private val onSizeClick: (ProductSize) -> Unit,
    private val selectedSize: ProductSize,
) : () -> Unit {
    /**
     * Every call passes the size fixed at construction.
     */
    override fun invoke() = onSizeClick(selectedSize)
}
