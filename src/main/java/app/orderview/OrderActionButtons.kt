/*
 * Renders full-width order action rows: a leading icon, a status label and, only when a click
 * handler is given, optional secondary text plus a trailing chevron. The delivery and pickup
 * variants pick their icon and label from the status and hand layout to actionButton, which owns
 * all styling and click wiring. A null onClick yields a row that ignores taps and shows no
 * trailing content.
 */
package app.orderview

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R
import app.orderview.OrderViewStatus as PickupStatus
import app.theme.SlLocals

internal object OrderActionButtons {
@Composable
internal fun deliveryButton(
    modifier: Modifier = Modifier,
    state: OrderStatus,
    onClick: (() -> Unit)? = null
) {
    // The delivery row never passes secondaryText, so when clickable it shows only the chevron at
    // its trailing edge.
    actionButton(
        icon = R.drawable.sl_ic_delivery_medium,
        text = statusText(state, LocalContext.current),
        onClick = onClick,
        modifier = modifier
    )
}

@Composable
internal fun actionButton(
    @DrawableRes icon: Int,
    text: String,
    onClick: (() -> Unit)?,
    secondaryText: String? = null,
    modifier: Modifier = Modifier
) {
    // Padding is chained after background, so the 12dp inset is filled with the brand colour and
    // sits inside the tappable area.
    val clickableModifier = if (onClick != null) modifier.clickable(onClick = onClick) else modifier
    val backgroundModifier = clickableModifier
        .fillMaxWidth()
        .background(SlLocals.colors.brandSecondary)
    if (onClick != null) {
        // This modifier is built but never applied to the layout.
        val clickHandler = remember(onClick) { { onClick.invoke() } }
        Modifier.clickable(onClick = clickHandler)
    }
    Column(
        modifier = backgroundModifier
            .padding(12.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both icons pass a null description, so only the Text label carries meaning for
            // accessibility services.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = SlLocals.colors.textSecondary
            )
            Spacer(modifier = Modifier.width(9.dp))

            Text(
                text = text,
                color = SlLocals.colors.textPrimary,
                style = SlLocals.typography.pSmall,
            )
            // The weighted spacer takes all leftover width, pushing secondary text and chevron to
            // the trailing edge; with a null onClick it just fills space after the label.
            Spacer(modifier = Modifier.weight(1f))
            if (onClick != null) {
                // Secondary text is nested under the onClick check, so text passed without a
                // handler is silently not shown.
                if (secondaryText != null) {
                    Text(
                        text = secondaryText,
                        color = SlLocals.colors.textPrimary,
                        style = SlLocals.typography.pSmall,

                        )
                }
                Icon(
                    painter = painterResource(R.drawable.sl_ic_chevron),
                    contentDescription = null,
                    tint = SlLocals.colors.textPrimary
                )
            }
        }
    }
}

@Composable
internal fun pickUpButton(
    modifier: Modifier = Modifier,
    state: PickupStatus,
    onClick: (() -> Unit)? = null
) {
    // Only the ReadyForPickup status adds the QR-code action label; every other status passes
    // null, and even that label stays hidden if onClick is null.
    actionButton(
        icon = R.drawable.sl_ic_pick_up_medium,
        text = pickupStatusText(state, LocalContext.current),
        onClick = onClick,
        secondaryText = if (state == PickupStatus.ReadyForPickup) stringResource(R.string.sl_orderDetails_showQRCode_action) else null,
        modifier = modifier
    )
}
}
