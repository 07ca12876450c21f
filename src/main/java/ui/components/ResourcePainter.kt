/*
 * Loads a drawable resource as a Painter and hands it to content.
 */
package ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

@Composable
internal fun ResourcePainter(id: Int, content: @Composable (Painter) -> Unit) = content(painterResource(id))
