/*
 * Wraps a string in a composable lambda that shows it as Text.
 */
package app.cart.quantity

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

private fun SlTextLambda(text: String) = @Composable {
    Text(text)
}
