/*
 * Draws the cross icon tinted with the theme's primary text color, with no content description,
 * and shares one instance through the companion object.
 */
package app.discover

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.SlLocals
import com.hm.monki.monkispace.R
import androidx.compose.material.Icon

class CloseIconLambda : @Composable () -> Unit {
    @Composable override fun invoke() {
        Icon(
            painterResource(R.drawable.sl_ic_cross),
            null,
            tint = SlLocals.LocalSlColors.current.textPrimary,
        )
    }

    companion object {
        val instance: @Composable () -> Unit = CloseIconLambda()
    }
}
