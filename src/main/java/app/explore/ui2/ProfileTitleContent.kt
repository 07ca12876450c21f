/*
 * Draws the profile icon tinted with the theme's primary text colour, using the profile title
 * string as its content description.
 */
package app.explore.ui2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.SlLocals
import com.hm.monki.monkispace.R

internal object ProfileTitleContent {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(R.drawable.sl_ic_profile),
            contentDescription = stringResource(R.string.sl_user_profile_title),
            tint = SlLocals.LocalSlColors.current.textPrimary,
        )
    }
}
