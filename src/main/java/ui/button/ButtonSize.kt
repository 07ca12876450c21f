/*
 * Button size presets: each pairs a height with a label style from the theme typography and an
 * optional trailing icon.
 */
package ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import app.theme.SlLocals
import com.hm.monki.monkispace.R

/**
 * height is in dp; SlButton converts it with .dp. External has Small's height and label
 * style.
 */
public enum class ButtonSize(public val height: Int) {
    Large(height = 48),

    Small(height = 40),

    External(height = 40),

    ;

    @Composable
    public fun textStyle(): TextStyle = when (this) {
        Large -> SlLocals.LocalTypography.current.btnLabelLarge
        Small, External -> SlLocals.LocalTypography.current.btnLabelSmall
    }

    @Composable
    public fun trailingIcon(): Painter? = when (this) {
        // Only External gets an icon, the right arrow. Because painterResource is composable, this
        // must be called during composition.
        Large, Small -> null
        External -> painterResource(R.drawable.sl_ic_arrow_right)
    }
}
