/*
 * Shows checkout instructions in a small, horizontally padded text. The text is chosen by alarm
 * deactivation style, with a dedicated string for each of the three listed styles.
 */
package app.checkout2

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.repository.AlarmDeactivationStyle
import app.theme.SlLocals.LocalTypography
import com.hm.monki.monkispace.R

@Composable
fun showInstructions(style: AlarmDeactivationStyle?) {
    // A null style, or any style not listed below, falls back to the default instruction text.
    val text = when (style) {
        AlarmDeactivationStyle.SelfService -> stringResource(R.string.sl_checkout_instructionsSelfService_text)
        AlarmDeactivationStyle.Automatic -> stringResource(R.string.sl_checkout_instructionsAutomatic_text)
        AlarmDeactivationStyle.StaffAssisted -> stringResource(R.string.sl_checkout_instructionsStaffAssisted_text)
        else -> stringResource(R.string.sl_checkout_instructionsDefault_text)
    }
    Text(
        modifier = Modifier.padding(horizontal = 20.dp),
        text = text,
        style = LocalTypography.current.pSmall
    )
}
