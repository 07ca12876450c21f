/*
 * Holds a composable toolbar back-button icon, built from a drawable, a localized description and
 * a theme color.
 */
package app.cart.quantity

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.SlLocals
import com.hm.monki.monkispace.R

internal object ToolbarComposables {

    val backButtonContent = @Composable {
        // The tint comes from the SlLocals colors provided at the call site.
        Icon(
            painter = painterResource(R.drawable.sl_ic_arrow_back),
            contentDescription = stringResource(R.string.sl_general_back_action),
            tint = SlLocals.LocalSlColors.current.textPrimary,
        )
    }

}
