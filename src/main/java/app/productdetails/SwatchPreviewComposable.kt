/*
 * Composable function object whose only content is ErrorMessage.
 */
package app.productdetails

import androidx.compose.runtime.Composable

internal class SwatchPreviewComposable : @Composable () -> Unit {
    @Composable
    override fun invoke() { ErrorMessage() }
}
