/*
 * Renders a clickable banner that summarizes the current delivery choice. It shows a leading icon,
 * a title line and a detail line, each picked by whether the DeliveryOption is PickUp, Delivery or
 * another subtype, followed by a trailing icon. Taps anywhere on the surface go to onClick. For
 * every non-Unspecified option the trailing icon is its own button, which passes the current state
 * to onTrailingIconClicked. bannerIcon supplies that trailing painter, and animateContentSize
 * smooths size changes when the state switches.
 */
package app.preview

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.SlLocals
import com.hm.monki.monkispace.R
import androidx.compose.material.ButtonDefaults
import app.alneto.DeliveryOption
import app.theme.SlLocals.LocalSlColors

@Composable
fun AlneToBanner(
    state: DeliveryOption,
    onClick: () -> Unit,
    onTrailingIconClicked: (DeliveryOption) -> Unit,
    backgroundColor: Color = LocalSlColors.current.brandSecondary,
    modifier: Modifier = Modifier
) {
    // True for PickUp, Delivery and any other subtype except Unspecified. It chooses between the
    // tappable trailing button and the plain trailing icon below.
    val isTrailingIconVisible: Boolean = state !is DeliveryOption.Unspecified
    // remember keyed on onClick keeps the same wrapper lambda across recompositions, and only
    // builds a new one when a different onClick is passed in.
    Surface(
        modifier = modifier
            .clickable(onClick = remember(onClick) { { onClick() } })
            .animateContentSize(),
        color = backgroundColor
    ) {
        // The horizontal padding is uneven, 20dp at the start and only 4dp at the end, and a
        // second padding call adds 12dp above and below.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 4.dp)
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The else branch covers Unspecified and any other subtype, so all of these show the
            // generic location icon.
            Icon(
                painter = when (state) {
                    is DeliveryOption.PickUp -> painterResource(R.drawable.sl_ic_pick_up_large)
                    is DeliveryOption.Delivery -> painterResource(R.drawable.sl_ic_delivery_large)
                    else -> painterResource(R.drawable.sl_ic_location_large)
                },
                contentDescription = null,
                tint = SlLocals.LocalSlColors.current.brandHighlight
            )
            Spacer(Modifier.width(4.dp))
            // weight(1f) gives the text column all the width left between the leading icon and the
            // trailing icon.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // The title follows the same three-way split as the leading icon, so the icon and
                // the label always agree.
                Text(
                    text = when (state) {
                        is DeliveryOption.PickUp -> stringResource(R.string.sl_alneToBanner_pickUp_label)
                        is DeliveryOption.Delivery -> stringResource(R.string.sl_alneToBanner_delivery_label)
                        else -> stringResource(R.string.sl_alneToBanner_unspecified_label)
                    },
                    textAlign = TextAlign.Start,
                    style = SlLocals.LocalTypography.current.p
                )
                Spacer(Modifier.height(6.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The small location pin appears only for a chosen option, so the Unspecified
                    // hint text starts flush at the left edge.
                    if (state !is DeliveryOption.Unspecified) {
                        Icon(
                            painter = painterResource(R.drawable.sl_ic_location_xsmall),
                            contentDescription = null,
                            tint = SlLocals.LocalSlColors.current.textPrimary
                        )
                        Spacer(Modifier.width(4.dp))
                    }
                    // For PickUp, opening hours are appended only when present, giving "storeName
                    // | hours"; when they are null the store name is shown alone.
                    Text(
                        text = when (state) {
                            is DeliveryOption.PickUp ->
                                state.storeOpeningHours?.let { "${state.storeName} | $it" } ?: state.storeName

                            is DeliveryOption.Delivery -> {
                                // Missing parts become empty strings rather than "null". If both
                                // cityArea and postCode are absent, the text is a single space.
                                val postCode = state.postCode
                                "${postCode?.cityArea.orEmpty()} ${postCode?.postCode.orEmpty()}"
                            }

                            is DeliveryOption.Unspecified -> {
                                val isBopisEnabled: Boolean? = state.bopisEnabled
                                val isBossEnabled: Boolean? = state.bossEnabled
                                // The order of checks matters. Both flags true must be tested
                                // first, otherwise the bopis-only branch would catch that case.
                                // Flags that are null count the same as false, so both null or
                                // false give an empty line.
                                when {
                                    isBopisEnabled == true && isBossEnabled == true -> {
                                        stringResource(R.string.sl_alneToBanner_unspecified_text)
                                    }

                                    isBopisEnabled == true -> {
                                        stringResource(R.string.sl_alneToBanner_unspecified_bopisAvailable_text)
                                    }

                                    isBossEnabled == true -> {
                                        stringResource(R.string.sl_alneToBanner_unspecified_bossAvailable_text)
                                    }

                                    else -> {
                                        ""
                                    }
                                }
                            }
                        },
                        style = SlLocals.LocalTypography.current.pExtraSmall
                    )
                }
            }
            // The button sends the current state to onTrailingIconClicked, separately from the
            // surface-wide onClick.
            if (isTrailingIconVisible) {
                IconButton(
                    onClick = { onTrailingIconClicked(state) }
                ) {
                    Icon(
                        painter = bannerIcon(state),
                        contentDescription = null
                    )
                }
            } else {
                // The plain icon has no click handler of its own, so a tap here reaches the
                // surface's onClick. The button content padding gives it spacing similar to the
                // IconButton branch.
                Icon(
                    painter = bannerIcon(state),
                    contentDescription = null,
                    modifier = modifier.padding(ButtonDefaults.ContentPadding)
                )
            }
        }
    }
}

/**
 * PickUp and Delivery both map to the close icon, and every other state maps to the chevron. The
 * function must be composable because painterResource reads resources during composition.
 */
@Composable
fun bannerIcon(state: DeliveryOption): Painter =
    when (state) {
        is DeliveryOption.PickUp -> painterResource(R.drawable.sl_ic_close_small)
        is DeliveryOption.Delivery -> painterResource(R.drawable.sl_ic_close_small)
        else -> painterResource(R.drawable.sl_ic_chevron)
    }
