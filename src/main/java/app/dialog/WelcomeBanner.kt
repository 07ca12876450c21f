/*
 * A full-width welcome banner in the brand color. It shows a greeting label with the user's name,
 * a body line beneath it, and a close button beside the label that calls the supplied callback.
 * ConstraintLayout positions the body and the button relative to the label.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.theme.SlLocals
import app.common.applyTextCase
import com.hm.monki.monkispace.R

@Composable
fun WelcomeBanner(userName: String?, onCloseClicked: () -> Unit) {
    ConstraintLayout(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(SlLocals.LocalSlColors.current.brandPrimary),
    ) {
        // References for the label, body and close button, used by the constrainAs links below.
        val (labelRef, bodyRef, closeRef) = createRefs()

        // A null name is formatted as an empty string rather than failing.
        var text =
            LocalContext.current.getString(
                R.string.sl_explore_welcomeToStore_label,
                userName.orEmpty(),
            )
        // Casing uses the same labelSmall style that renders the text, so the case and the style
        // stay matched.
        text = text.applyTextCase(SlLocals.LocalTypography.current.labelSmall)
        Text(
            text,
            style = SlLocals.LocalTypography.current.labelSmall,
            color = SlLocals.LocalSlColors.current.textPrimary,
            modifier = Modifier.constrainAs(labelRef, LabelConstraints),
            textAlign = TextAlign.Start,
        )

        Text(
            LocalContext.current.getString(R.string.sl_explore_welcomeToStore_text),
            style = SlLocals.LocalTypography.current.pSmall,
            color = SlLocals.LocalSlColors.current.textPrimary,
            modifier =
                Modifier.constrainAs(bodyRef) {
                    // The body shares the label's horizontal span, and its 16dp bottom margin sets
                    // where the banner ends.
                    top.linkTo(labelRef.bottom)
                    start.linkTo(labelRef.start)
                    end.linkTo(labelRef.end)
                    bottom.linkTo(parent.bottom, margin = 16.dp)
                    width = Dimension.fillToConstraints
                },
        )

        IconButton(
            onClick = { onCloseClicked() },
            modifier =
                Modifier.constrainAs(closeRef) {
                    // Linking top and bottom to the label's edges centers the button vertically on
                    // the label line.
                    top.linkTo(labelRef.top)
                    // The button sits within the 60dp end margin that the label leaves free.
                    end.linkTo(parent.end, margin = 6.dp)
                    bottom.linkTo(labelRef.bottom)
                },
        ) {
            Image(
                painter = painterResource(R.drawable.sl_close_btn),
                contentDescription = LocalContext.current.getString(R.string.accessibilityContentClose),
            )
        }
    }
}
