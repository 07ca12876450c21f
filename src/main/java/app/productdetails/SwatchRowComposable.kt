/*
 * Packs the five ColorSelectorList arguments into an object that is itself a composable function.
 * Invoking it calls ColorSelectorList with exactly the stored swatches, selection, style,
 * selectable flag and click handler, so the row can be passed around as a plain composable value.
 */
package app.productdetails

import androidx.compose.runtime.Composable
import com.dralavia.sdk.internal.repository.ProductColorSwatch

internal class SwatchRowComposable(
    private val swatches: List<ProductColorSwatch>,
    private val selectedSwatch: ProductColorSwatch?,
    private val style: ColorSelectorData,
    private val selectable: Boolean,
    private val onSwatchClick: (ProductColorSwatch) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() { ColorSelectorList(
        swatches        = swatches,
        selectedSwatch  = selectedSwatch,
        style           = style,
        selectable      = selectable,
        onSwatchClick   = onSwatchClick,
    ) }
}
