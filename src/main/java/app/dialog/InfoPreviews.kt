/*
 * Holds preview content for a close icon and a welcome banner. closeIconContent is the public
 * entry point. It calls the private CloseIconPreview, which loads the close drawable and its
 * localized description and tints the icon with the current theme's primary text color.
 */
package app.dialog

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.SlLocals.LocalSlColors
import com.hm.monki.monkispace.R
import com.dralavia.sdk.ui.theme.SlColors

object InfoPreviews {
    val closeIconContent: @Composable () -> Unit = {
        CloseIconPreview()
    }

    private object CloseIconPreview {
        @Composable
        operator fun invoke() {
            val painter = painterResource(R.drawable.sl_ic_close)
            val description = stringResource(R.string.sl_general_close_action)
            // The colors come from the LocalSlColors composition local, so the tint follows
            // whichever theme provides it.
            val colors: SlColors = LocalSlColors.current
            Icon(
                painter = painter,
                contentDescription = description,
                tint = colors.textPrimary
            )
        }
    }

    /**
     * Fills the banner's userName with an address-like string and passes EmptyAction, so a close
     * tap does nothing.
     */
    private object AddressPreview {
        @Composable
        operator fun invoke() {
            WelcomeBanner(
                userName = "Sample Street 1",
                onCloseClicked = EmptyAction
            )
        }
    }
}
