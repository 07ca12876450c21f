/*
 * Draws a fixed-height header. A cropped image fills the box, and a column anchored bottom-left
 * lays the title, an optional subtitle and any caller content over it.
 */
package app.discover

import app.common.applyTextCase
import androidx.compose.foundation.Image
import app.theme.SlLocals
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@Composable
fun TitledImageHeader(
    title: String,
    subtitle: String?,
    backgroundImageId: Painter,
    content: @Composable ColumnScope.() -> Unit = {}) {
    // The top padding is applied after the 184 dp height, so the image and text share the
    // remaining 174 dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(184.dp)
            .padding(top = 10.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Has no content description. Crop scales the image to cover the whole box and trims any
        // overflow.
        Image(
            painter = backgroundImageId,
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )
        // Sits 24 dp above the bottom edge and 40 dp in from each side, with 8 dp between
        // children.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .padding(horizontal = 40.dp)
                .align(Alignment.BottomStart),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // applyTextCase changes the title's case according to the h2 style it is drawn in.
            Text(
                text = title.applyTextCase(SlLocals.typography.h2),
                color = SlLocals.colors.surfacePrimary,
                style = SlLocals.typography.h2
            )
            // With a null subtitle no Text is emitted, so no extra 8 dp gap appears either.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = SlLocals.colors.surfacePrimary,
                    style = SlLocals.typography.pSmall
                )
            }

            // Caller content follows the texts with the same spacing. The default adds nothing.
            content()
        }
    }
}
