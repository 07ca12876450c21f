/*
 * Draws the claimed-basket panel: a centred title, a message and a primary button on the brand
 * secondary background. All three texts are chosen by the transfer type. Transfer uses the basket
 * claim strings and the general continue label. PayNow uses the checkout claim strings and the
 * checkout continue label. The button calls onContinue, which does nothing by default.
 */
package basket.claimed

import app.theme.SlLocals
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.common.applyTextCase
import com.hm.monki.monkispace.R
import ui.button.LoadingState
import ui.button.PrimaryButton

@Composable
internal fun ClaimedTransferContent(
    transferType: TransferType,
    onContinue: () -> Unit = {},
) {
    // The background is applied before the 44dp vertical padding, so the colour also fills the
    // padded area. Children stack from the top and are centred horizontally.
    Column(
        modifier = Modifier
            .background(color = SlLocals.colors.brandSecondary, shape = RectangleShape)
            .padding(vertical = 44.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each of these three when expressions covers both enum values with no else branch. A new
        // TransferType value therefore stops them compiling until it gets its own strings.
        val title =
            when (transferType) {
                TransferType.Transfer -> {
                    stringResource(id = R.string.sl_basket_claim_label)
                }
                TransferType.PayNow -> {
                    stringResource(id = R.string.sl_checkout_claim_label)
                }
            }

        val message =
            when (transferType) {
                TransferType.Transfer -> {
                    stringResource(id = R.string.sl_basket_claim_text)
                }
                TransferType.PayNow -> {
                    stringResource(id = R.string.sl_checkout_claim_text)
                }
            }

        val buttonLabel =
            when (transferType) {
                TransferType.Transfer -> {
                    stringResource(id = R.string.sl_general_continue_action)
                }
                TransferType.PayNow -> {
                    stringResource(id = R.string.sl_checkout_continue_action)
                }
            }

        // Only the title is passed through applyTextCase for the h1 style; the message
        // is shown as given.
        Text(
            text = title.applyTextCase(SlLocals.typography.h1),
            modifier = Modifier
                .padding(horizontal = 20.dp),
            textAlign = TextAlign.Center,
            style = SlLocals.typography.h1
        )

        // Spacing is 16dp between the title and the message, then 32dp before the button.
        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = message,
            modifier = Modifier
                .padding(horizontal = 60.dp),
            textAlign = TextAlign.Center,
            style = SlLocals.typography.p
        )

        Spacer(modifier = Modifier.height(32.dp))

        PrimaryButton(
            onClick = onContinue,
            text = buttonLabel,
            modifier = Modifier
                .padding(horizontal = 20.dp),
            state = LoadingState.Enabled
        )
    }
}
