/*
 * Renders the store-location section of checkout from a DeliveryState2: a small label, then a body
 * chosen by the state. Pending shows a shimmering placeholder, Verified shows the store address in
 * a bordered box, and Unavailable and Unverified show a warning card. The warning card's button
 * passes the current state back through onStateChange, so the caller decides what happens next.
 */
package app.checkout2

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.checkout.state.DeliveryState2
import app.common.applyTextCase
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.hm.monki.monkispace.R
import ui.button.ButtonSize
import ui.button.PrimaryButton

/**
 * A null subtitle means it is still loading: the surface is covered by a shimmer placeholder and
 * no border is drawn. A non-null subtitle turns the placeholder off and adds a 1dp textSecondary
 * border.
 */
@Composable
fun LocationSubtitle(subtitle: String?) {
    val shape = RectangleShape
    // The modifier is built up step by step so the border can be added only when needed, while
    // both cases share the rest of the chain.
    var modifier: Modifier = Modifier
    // The border is only drawn once a subtitle is available
    if (subtitle != null) {
        // The border uses the same RectangleShape as the Surface, so its outline matches the
        // surface's shape.
        modifier = modifier.border(1.dp, LocalSlColors.current.textSecondary, shape)
    }
    Surface(
        modifier.fillMaxWidth().placeholder(visible = subtitle == null, highlight = PlaceholderHighlight.shimmer()),
        shape = shape,
    ) {
        // LocationRow(subtitle) returns a value that is then called straight away with the
        // trailing ().
        LocationRow(subtitle)()
    }
}

/**
 * Draws a block on the error surface with an icon and title row, an indented body, and a small
 * primary button that calls onClick directly.
 */
@Composable
fun WarningCard(
    title: String,
    body: String,
    action: String,
    onClick: () -> Unit,
) {
    val typography = LocalTypography.current
    Column(
        Modifier
            .background(LocalSlColors.current.errorSurface, RectangleShape),
    ) {
        Row(
            Modifier.fillMaxWidth().padding(start = 8.dp, top = 8.dp, end = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.sl_ic_location_warning),
                contentDescription = null,
                tint = LocalSlColors.current.errorText,
            )
            Spacer(Modifier.width(4.dp))
            // weight(1f) makes the title take whatever width is left after the icon and the 4dp
            // spacer in the row.
            Text(
                text = title.applyTextCase(typography.label),
                style = typography.label,
                modifier = Modifier.weight(1f),
            )
        }
        Spacer(Modifier.height(4.dp))
        // The body starts 60dp from the start edge, much further in than the title row's 8dp start
        // padding.
        Text(
            body,
            Modifier
                .padding(start = 60.dp, end = 12.dp),
            textAlign = TextAlign.Start,
            style = typography.p,
        )
        Spacer(Modifier.height(16.dp))
        PrimaryButton(
            onClick = onClick,
            text = action,
            modifier = Modifier.padding(horizontal = 8.dp),
            size = ButtonSize.Small,
        )
        Spacer(Modifier.height(8.dp))
    }
}

@Composable
internal fun LocationStatus(
    state: DeliveryState2,
    onStateChange: (DeliveryState2) -> Unit = {},
) {
    val typography = LocalTypography.current
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .animateContentSize(),
    ) {
        Text(
            text = stringResource(R.string.sl_checkout_storeLocation_label).applyTextCase(typography.labelSmall),
            style = typography.labelSmall,
        )
        Spacer(Modifier.height(16.dp))
        when (state) {
            // Passing null selects the placeholder branch of LocationSubtitle.
            DeliveryState2.Pending -> LocationSubtitle(null)

            DeliveryState2.Unavailable -> WarningCard(
                title = stringResource(R.string.sl_checkout_locationStatusNotConfirmed_label),
                body = stringResource(R.string.sl_checkout_locationStatusNotConfirmed_text),
                action = stringResource(R.string.sl_checkout_confirmLocation_action),
                onClick = { onStateChange(DeliveryState2.Unavailable) },
            )

            DeliveryState2.Unverified -> WarningCard(
                title = stringResource(R.string.sl_checkout_locationStatusNotFound_label),
                body = stringResource(R.string.sl_checkout_locationStatusNotFound_text),
                action = stringResource(R.string.sl_checkout_continue_action),
                onClick = { onStateChange(DeliveryState2.Unverified) },
            )

            is DeliveryState2.Verified -> LocationSubtitle(state.storeAddress)

            else -> {}
        }
    }
}
