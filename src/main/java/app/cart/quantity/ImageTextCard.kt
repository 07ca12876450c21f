/*
 * Lays out a full-size card on the brand secondary background: an image slot, a centered h1 title,
 * body text, an optional action slot and an optional small caption. The outer Column splits the
 * height into an optional fixed top gap, a weighted spacer and an inner column holding the
 * content. The inner column takes 80% of the height left for it and centers its children
 * horizontally. The image and action are composable slots, so the caller decides their size and
 * look.
 */
package app.cart.quantity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import app.common.applyTextCase
import app.theme.SlLocals

// Card with an image, title and body text, plus an optional action and caption.
@Composable
fun imageTextCard(
    image: @Composable () -> Unit,
    title: String,
    body: String,
    action: (@Composable () -> Unit)?,
    caption: String?,
    compact: Boolean = false,
) = Column(
    modifier = Modifier.fillMaxSize().background(SlLocals.LocalSlColors.current.brandSecondary)
) {
    // compact only removes this fixed 48dp gap, and the weighted spacer below still pushes the
    // content down.
    if(!compact) Spacer(Modifier.height(48.dp))

    // This is the only weighted child, so it takes whatever height the unweighted children leave
    // over, and the 0.2 value matters only relative to other weighted siblings, of which there are
    // none.
    Spacer(Modifier.weight(0.2f))

    // Children here stack from the top of this 80% area with 40dp padding on each side.
    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(0.8f).padding(horizontal = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The Image
        image()

        // A 36dp gap separates the image from the title.
        Spacer(Modifier.height(36.dp))

// The H1 title
        Text(
            title.applyTextCase(SlLocals.LocalTypography.current.h1),
            textAlign = TextAlign.Center,
            style = SlLocals.LocalTypography.current.h1
        )

        // The title and body are only 8dp apart, so they read as one block.
        Spacer(Modifier.height(8.dp))

// The body text content
        Text(
            body,
            textAlign = TextAlign.Center,
            style = SlLocals.LocalTypography.current.p
        )

// Action button
        if (action != null) {
            // Because this gap sits inside the null check, a card without an action has no 40dp
            // space after the body.
            Spacer(Modifier.height(40.dp))

            action()
        }

        // This 24dp gap is always added, even when there is no caption.
        Spacer(Modifier.height(24.dp))

// The caption
        if (caption != null) {
            // The caption uses pExtraSmall and, like the body, skips applyTextCase.
            Text(
                caption,
                textAlign = TextAlign.Center,
                style = SlLocals.LocalTypography.current.pExtraSmall
            )
        }
    }
}
