/*
 * Shows a full-width, centred column holding a small primary button, followed by an optional
 * shipping cut-off line and an optional return-policy line. The button label is chosen from the
 * bag mode. The cut-off line comes from the date in `cutOffTime`: it is parsed and formatted in
 * that object's own time zone, or replaced by a "closed" message. Both lines below the button
 * share one text colour, which dims when the button is disabled.
 */
package app.product

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.button.ButtonSize
import ui.button.LoadingState
import ui.button.PrimaryButton
import com.hm.monki.monkispace.R
import app.common.parseTime
import app.util.formatTime
import productdetails.AddToBagMode
import app.repository.CutOffTime
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography

@Composable()
fun showButton(
        buttonMode: AddToBagMode,
        loadingState: LoadingState = LoadingState.Enabled,
        onClick: () -> Unit,
        cutOffTime: CutOffTime? = null,
        hideReturnPolicy: Boolean = false,
) {
    val context = LocalContext.current

    // Only the Disabled state switches the secondary lines to tertiary colour; every other loading
    // state keeps primary text colour.
    val labelColor = if (loadingState == LoadingState.Disabled) {
        LocalSlColors.current.textTertiary
    } else {
        LocalSlColors.current.textPrimary
    }

    val buttonContainer = Modifier
        .fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp)

    Column(
        modifier = buttonContainer,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PrimaryButton(
            onClick = onClick,
            text = stringResource(
                id = when (buttonMode) {
                    AddToBagMode.AddToBag -> R.string.sl_productDetails_addToBag_action
                    AddToBagMode.AddedToBag -> R.string.sl_productDetails_addedToBag_action
                    AddToBagMode.Sold -> R.string.sl_productDetails_resellSold_label
                }
            ),
            size = ButtonSize.Small,
            state = loadingState
        )

        // With no cut-off data, the spacer and the cut-off text are both skipped, and the
        // return-policy line loses its top padding below.
        if (cutOffTime != null) {
            Spacer(modifier = Modifier.height(20.dp))
            // A null date or a date that fails to parse leaves cutOffTimeFormatted null, so the
            // closed text is chosen below.
            val cutOffTimeFormatted = cutOffTime.date?.let {
                it.parseTime(cutOffTime.timeZone)?.let { date ->
                    formatTime(date, context, cutOffTime.timeZone)
                }
            }

            // The closed text also wins when a time was formatted, if shipFromStoreClosedAllDay is
            // true; otherwise the formatted time fills the placeholder in the cut-off string.
            val cutOffTimeLabel =
                    if (cutOffTimeFormatted.isNullOrEmpty() || cutOffTime.shipFromStoreClosedAllDay) {
                        stringResource(
                                id = R.string.sl_productDetails_cutOffTime_closed_text
                        )
                    } else {
                        stringResource(
                                id = R.string.sl_productDetails_cutOffTime_text,
                                cutOffTimeFormatted
                        )
                    }
            Text(
                    text = cutOffTimeLabel,
                    color = labelColor,
                    style = LocalTypography.current.pExtraSmall,
            )
        }

        if (!hideReturnPolicy) {
            Text(
                    text = stringResource(
                            id = R.string.sl_productDetails_returnPolicy_text
                    ),
                    modifier = if (cutOffTime != null) Modifier.padding(top = 6.dp) else Modifier,
                    color = labelColor,
                    style = LocalTypography.current.pExtraSmall,
            )
        }
    }
}
