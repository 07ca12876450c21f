/*
 * Lays out an empty-wishlist message as a centred column holding an illustration, a title, body
 * text and then the buttons, 16dp apart.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A null modifier falls back to the plain Modifier, and the column fills its space inside 24dp
 * padding and is centred vertically.
 */
@Composable
internal fun WishlistEmptyStateContent(
    illustration: @Composable () -> Unit,
    title: String,
    text: String,
    buttons: @Composable () -> Unit,
    modifier: Modifier?,
) = Column(
    (modifier ?: Modifier).fillMaxSize().padding(24.dp),
    Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    Alignment.CenterHorizontally,
) {
    illustration()
    Text(title, textAlign = TextAlign.Center)
    Text(text, textAlign = TextAlign.Center)
    buttons()
}
