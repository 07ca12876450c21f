package app.ui.topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.common.applyTextCase
import app.theme.SlLocals

/**
 * Top app bar: the title, or the logo when there is no title, at the start and the actions at the end.
 */
@Composable
fun SlTopAppBar(title: String?, logo: Painter? = null, actions: @Composable RowScope.() -> Unit = {}) {
    val colors = SlLocals.LocalSlColors.current
    val style = SlLocals.LocalTypography.current.h3
    TopAppBar(
        title = {
            if (title != null) Text(title.applyTextCase(style), color = colors.textPrimary, style = style)
            else if (logo != null) Icon(logo, null, tint = colors.textPrimary)
        },
        actions = actions,
        backgroundColor = colors.surfacePrimary,
        elevation = 0.dp,
    )
}
