/*
 * Draws the order-details screen. A top bar holds a back button and a centered title; below it
 * come the order number, the store text, a QR code image and a hint to show it to staff.
 * OrderDetailsWithEvents turns a back tap into OrderDetailsEvent.Tap and leaves all layout to
 * OrderDetailsContent. Colors and typography come from SlLocals composition locals.
 */
package app.orders

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cart.quantity.Base64Image
import app.cart.quantity.BackButton
import app.cart.quantity.TopBar
import app.common.applyTextCase
import app.modifiers.topBarModifier
import app.theme.SlLocals
import com.hm.monki.monkispace.R

/**
 * onBack defaults to NoOpAction, so back does nothing unless a handler is given. The ActionWrapper
 * around onBack is remembered with onBack as its key, so it is rebuilt only when a different
 * callback arrives.
 */
@Composable
fun OrderDetailsContent(
    title: String,
    orderId: String,
    storeText: String,
    qrCode: String,
    onBack: () -> Unit = NoOpAction,
) {
    Column(
        Modifier.fillMaxWidth().padding(vertical = 40.dp),
    ) {
        // The title goes through applyTextCase with labelLarge, the same style that draws it.
        // Because the title fills the width, TextAlign.Center centers it across the bar.
        TopBar(
            modifier = Modifier.topBarModifier(),
            navigationIcon = {
                BackButton(remember(onBack) { ActionWrapper(onBack) })
            },
            title = {
                Text(
                    title.applyTextCase(
                        SlLocals.LocalTypography.current.labelLarge
                    ),
                    color = SlLocals.LocalSlColors.current.textPrimary,
                    style = SlLocals.LocalTypography.current.labelLarge,
                    modifier = Modifier.fillMaxWidth(1F),
                    textAlign = TextAlign.Center
                )
            }
        )
        // The 50dp vertical padding puts the content 50dp below the top bar.
        Box(
            Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 50.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // orderId is inserted into a formatted string resource, then case-adjusted like
                // the title.
                Text(
                    stringResource(R.string.sl_orderDetails_orderNumber_label, orderId)
                        .applyTextCase(SlLocals.LocalTypography.current.labelLarge),
                    color = SlLocals.LocalSlColors.current.textPrimary,
                    style = SlLocals.LocalTypography.current.labelLarge,
                    textAlign = TextAlign.Center
                )
                Text(
                    storeText,
                    style = SlLocals.LocalTypography.current.pSmall,
                    color = SlLocals.LocalSlColors.current.textPrimary,
                )
                // Equal 52dp spacers above and below separate the QR image from the text.
                Spacer(Modifier.height(52.dp))

                Base64Image(base64EncodedBitmap = qrCode)
                Spacer(Modifier.height(52.dp))

                // The positional arguments are text, modifier and color, in that order.
                Text(
                    stringResource(R.string.sl_orderDetails_showQRCodeToStaff_label),
                    Modifier.padding(bottom = 40.dp),
                    SlLocals.LocalSlColors.current.textPrimary,
                    style = SlLocals.LocalTypography.current.pSmall
                )
            }
        }
    }
}

/**
 * Renames orderNo and storeWithAddress into OrderDetailsContent's parameters. Each back tap sends
 * OrderDetailsEvent.Tap to onEvent, which defaults to NoOpConsumer.
 */
@Composable
fun OrderDetailsWithEvents(
    title: String,
    orderNo: String,
    storeWithAddress: String,
    qrCode: String,
    onEvent: (OrderDetailsEvent) -> Unit = NoOpConsumer
) {
    OrderDetailsContent(
        title = title,
        orderId = orderNo,
        storeText = storeWithAddress,
        qrCode = qrCode,
        onBack = { onEvent(OrderDetailsEvent.Tap) })
}
