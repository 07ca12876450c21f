/*
 * Draws the profile icon tinted with the theme's primary text color, using the localized user
 * profile title as its content description. TopBarLambdas exposes the shared companion instance.
 */
package app.discover

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.SlLocals
import com.hm.monki.monkispace.R
import androidx.compose.material.Icon

class ProfileIconLambda : @Composable () -> Unit {
    @Composable override fun invoke() {
        Icon(
            painterResource(R.drawable.sl_ic_profile),
            stringResource(R.string.sl_user_profile_title),
            tint = SlLocals.LocalSlColors.current.textPrimary,
        )
    }
    companion object {
        val instance: @Composable () -> Unit = ProfileIconLambda()
    }
}
