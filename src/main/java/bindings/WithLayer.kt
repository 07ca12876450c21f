/*
 * Draws the content in its own default graphics layer.
 */
package bindings

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

fun Modifier.withLayer(): Modifier = graphicsLayer()
