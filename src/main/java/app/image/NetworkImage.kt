/*
 * Loads an image from a URL and crops it to fill the modifier's bounds. The placeholder shows
 * while the image loads, and contentDescription goes to accessibility.
 */
package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

@Composable
fun NetworkImage(imageUrl: String, modifier: Modifier, placeholder: Painter?, contentDescription: String?) =
    AsyncImage(imageUrl, contentDescription, modifier, placeholder = placeholder, contentScale = ContentScale.Crop)
