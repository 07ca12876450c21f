/*
 * Draws the small close drawable as an Icon with no content description, tinted with textNegative
 * from the SlLocals colors in the current composition.
 */
package app.discover.filters

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.SlLocals
import com.hm.monki.monkispace.R

internal class CloseIconNegativeLambda {
    @Composable
    operator fun invoke() {
        val resId = R.drawable.sl_ic_close_small
        val painter = painterResource(id = resId)
        val colors = SlLocals.LocalSlColors.current
        colors.textNegative.let { tint -> Icon(painter, null, tint = tint) }
    }
}
