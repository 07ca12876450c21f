/*
 * Builds a full-width top bar over the theme's primary surface colour, with 30 dp of top padding
 * and 4 dp on each side. The optional title is case-transformed and drawn in the bar's title slot,
 * and the caller's actions go in the actions slot. When there is no title text and an icon is
 * given, the icon is drawn centred over the bar instead.
 */
package app.basket.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.common.applyTextCase
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography

@Composable
fun SlTopAppBar(
    title: String?,
    icon: Painter? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // Colours are read once so that the Box and the bar share the same background, and the zero
    // elevation leaves no shadow line between them.
    val colors = LocalSlColors.current
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(colors.surfacePrimary)
            .padding(start = 4.dp, top = 30.dp, end = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        TopAppBar(
            title = {
                if (title != null) {
                    val typography = LocalTypography.current
                    // The case transform gets the same style as the Text below, so a change to one
                    // style should be made to both.
                    val caseTransformedTitle = title.applyTextCase(typography.labelExtraLarge)
                    Text(
                        text = caseTransformedTitle,
                        style = typography.labelExtraLarge,
                    )
                }
            },
            modifier = Modifier.fillMaxWidth(1f),
            actions = actions,
            backgroundColor = colors.surfacePrimary,
            contentColor = colors.textPrimary,
            elevation = 0.dp,
        )
        // A non-null empty title still puts an empty Text in the bar. The icon shows only when the
        // title is null or empty, so an icon and title text never appear together, and the Box's
        // centre alignment places the 48 dp icon over the middle of the bar.
        if (title.isNullOrEmpty() && icon != null) {
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier
                    .widthIn(min = 48.dp)
                    .size(48.dp),
            )
        }
    }
}
