/*
 * Composable function object that renders Dividers with its constructor's ColorSelectorData.
 */
package app.productdetails

import androidx.compose.runtime.Composable

internal class SwatchStyledComposable(
    private val style: ColorSelectorData,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() { Dividers(style) }
}
