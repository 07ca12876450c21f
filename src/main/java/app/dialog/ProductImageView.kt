/*
 * Loads a product image from its URL, cropped to fill the given modifier's bounds, with no content
 * description.
 */
package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

@Composable
fun ProductImageView(imageUrl: String?, modifier: Modifier) {
    AsyncImage(imageUrl, null, modifier, contentScale = ContentScale.Crop)
}
