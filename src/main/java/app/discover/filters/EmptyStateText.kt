/*
 * Fills its parent and centres the message inside 40 dp of padding, using the h4 style and the
 * primary text colour.
 */
package app.discover.filters

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.SlLocals

/**
 * The message of an empty category or search result, centred.
 */
@Composable
fun EmptyStateText(text: String) {
    Box(Modifier.fillMaxSize().padding(40.dp), contentAlignment = Alignment.Center) {
        // The Box centres only the text block as a whole. textAlign also centres each wrapped
        // line, which would otherwise start at the left.
        Text(text, style = SlLocals.typography.h4, color = SlLocals.colors.textPrimary, textAlign = TextAlign.Center)
    }
}
