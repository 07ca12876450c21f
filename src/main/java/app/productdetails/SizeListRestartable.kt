/*
 * When invoked with a Composer, it calls SizeSelectorRow with the stored list, selection, callback
 * and flags, passing that composer through.
 */
package app.productdetails

import androidx.compose.runtime.Composer
import com.dralavia.sdk.internal.repository.ProductSize
import productdetails.ProductState

class SizeListRestartable(
    val changed: Int,
    val selectedSize: ProductSize,
    val data: List<ProductState>,
    val onSizeSelected: (ProductSize) -> Unit,
    val highlighted: Boolean,
    val showSelectedMarker: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // The stored changed value gets its lowest bit set before it goes through
        // updateChangedFlags.
        SizeSelectorRow(
            data = data,
            highlighted = highlighted,
            onSizeSelected = onSizeSelected,
            selectedSize = selectedSize,
            showSelectedMarker = showSelectedMarker,
            composer = composer,
            changed = app.composeutils.ComposeUtils.updateChangedFlags(changed or 1)
        )
    }
}
