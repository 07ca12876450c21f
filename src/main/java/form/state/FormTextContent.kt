/*
 * Holds reusable composable content for a form screen: a centred title label, a close icon and a
 * save-button label. Each one is a lambda value rather than a function, so callers can pass it
 * straight into a slot parameter. Colours and typography are read from SlLocals at composition
 * time, so they follow the current theme. A preview renders ProfileEditDetailsContent in its main
 * state with a sample user.
 */
package form.state

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import app.common.applyTextCase
import app.repository.UserDetailsMapper
import app.theme.SlLocals
import com.hm.monki.monkispace.R
import profileedit.ProfileEditDetailsContent

object FormTextContent {

    /**
     * The title is case-transformed for labelLarge, and that same style is then applied to the
     * text.
     */
    val labelTextContent = @Composable {
        Text(
            stringResource(R.string.sl_profileEditPersonalDetails_title_label).applyTextCase(SlLocals.LocalTypography.current.labelLarge),
            color = SlLocals.LocalSlColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = SlLocals.LocalTypography.current.labelLarge
        )
    }

    val closeIconContent = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.sl_ic_close),
            contentDescription = stringResource(R.string.sl_general_close_action),
            tint = SlLocals.LocalSlColors.current.textPrimary
        )
    }

    /**
     * The RowScope receiver lets this lambda fill a content slot that expects row content.
     */
    val saveButtonContent: @Composable RowScope.() -> Unit =
        {
            Text(
                stringResource(R.string.sl_general_save_action),
                color = SlLocals.LocalSlColors.current.brandHighlight,
                style = SlLocals.LocalTypography.current.p
            )
        }

    @Preview
    @Composable
    fun formPreviewContent() {
        // Uses sample data only, so the preview renders without a real user.
        ProfileEditDetailsContent(
            ScreenState.Main(UserDetailsMapper.SAMPLE_USER)
        )
    }

}
