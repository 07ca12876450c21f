package app.ui.modifier

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/** Content laid over an image spans the image's width. */
fun Modifier.imageOverlay(): Modifier = fillMaxWidth()
