/*
 * Draws a stamp card in one of three forms, chosen by the BrariLixState that BrariLixContent
 * receives. The loading form draws a fixed five-slot placeholder, the loaded form draws the real
 * stamp row and footer, and the empty form offers a retry link. Both StampProgressRow and the
 * loaded branch emit a header row, a stamp row and a footer row into the same padded Column, so
 * the card keeps a similar shape across states. Clicks and retries go back to the caller through
 * onClick and onRetry, and the file keeps no state of its own.
 */
package com.dralavia.sdk.ui.brariLix

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.theme.SlLocals
import com.google.accompanist.placeholder.material.placeholder
import app.common.applyTextCase
import app.ui.placeholder.placeholderHighlight
import com.hm.monki.monkispace.R
import brarilix.ui.BrariLix

/**
 * Composable to handle UI representation for different states of Coffee Card
 */
@Composable
fun BrariLixContent(
    state: BrariLixState,
    labelStyle: TextStyle = SlLocals.LocalTypography.current.labelLarge,
    onClick: () -> Unit = {},
    onRetry: () -> Unit = {},
    enabled: Boolean = true
) {
    // The source is remembered so the clickable keeps one interaction source across recompositions
    // instead of getting a fresh one on each pass.
    val interactionSource = remember { MutableInteractionSource() }

    // Only a loaded card reacts to clicks; the ripple is shown only when enabled
    val clickableModifier = Modifier
        .fillMaxWidth()
        .clickable(
            interactionSource = interactionSource,
            indication = if (enabled) ripple() else null,
            enabled = state is BrariLixState.CardState,
            onClick = onClick,
        )
        .animateContentSize()

    // animateContentSize on the outer box animates height changes when the state switches, for
    // example from the loading placeholder to a loaded card.
    Box(
        modifier = clickableModifier
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 4.dp, bottom = 20.dp)
        ) {
            // Any other BrariLixState subtype falls into the else branch and leaves the padded
            // column empty.
            when (state) {

                is BrariLixState.LoadingState -> {
                    // The placeholder is emitted straight into this Column, which lays out its
                    // rows vertically.
                    StampProgressRow(
                        labelStyle = labelStyle,
                    )
                }

                is BrariLixState.CardState -> {
                    Row(
                        verticalAlignment = Alignment.Bottom
                    ) {
                        Text(
                            text = stringResource(R.string.sl_brariLix_subtitle_label).applyTextCase(
                                labelStyle
                            ),
                            color = SlLocals.LocalSlColors.current.textPrimary,
                            style = labelStyle,
                        )

                        // The weighted spacer takes all the leftover width, which pushes the count
                        // text to the right end of the row.
                        Spacer(modifier = Modifier.weight(1f))

                        // With stampCount 3 and stampsRequired 8 this shows "(3/8)". Nothing caps
                        // it, so 9 of 8 shows "(9/8)".
                        Text(
                            text = "(${state.stampCount}/${state.stampsRequired})".applyTextCase(
                                SlLocals.LocalTypography.current.labelSmall
                            ),
                            modifier = Modifier.padding(),
                            color = SlLocals.LocalSlColors.current.textPrimary,
                            style = SlLocals.LocalTypography.current.labelSmall,
                        )
                    }

                    // BoxWithConstraints exposes maxWidth, and each stamp gets an equal share of
                    // it as its width.
                    BoxWithConstraints(
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                            .fillMaxSize()
                    ) {
                        LazyRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            // Each required stamp gets one item, numbered from 1, and is filled
                            // while its index is below stampCount. For example, with 3 of 5, items
                            // 1 to 3 are filled, 4 and 5 are empty, and each gets maxWidth / 5
                            // passed as a plain dp value. With zero required, no item lambda runs,
                            // so the division is never evaluated.
                            items(state.stampsRequired) { index ->
                                BrariLix(
                                    index + 1, index < state.stampCount,
                                    (maxWidth / state.stampsRequired).value,
                                )
                            }
                        }
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        val stampCount = state.stampCount
                        val stampRequired = state.stampsRequired
                        // The card counts as complete once stampCount reaches or passes
                        // stampsRequired, so 5/5 and 6/5 both show the redeem title. Otherwise the
                        // footer string is formatted with the required count. The same test also
                        // picks the footer colour and the icon below.
                        val newValue = if (stampCount >= stampRequired) {
                            stringResource(R.string.sl_brariLixQR_titleRedeem_label)
                        } else {
                            stringResource(
                                R.string.sl_brariLix_footerInfo_label,
                                stampRequired
                            )
                        }
                        val footerColor = if (stampCount >= stampRequired) {
                            SlLocals.LocalSlColors.current.brandHighlight
                        } else {
                            SlLocals.LocalSlColors.current.textPrimary
                        }
                        // The check icon appears only on a complete card and sits before the
                        // footer text in the centred row.
                        if (stampCount >= stampRequired) {
                            Icon(
                                imageVector = Icons.Filled.Check,
                                contentDescription = null,
                                modifier = Modifier.padding(horizontal = 5.dp),
                                tint = SlLocals.LocalSlColors.current.brandHighlight,
                            )
                        }
                        Text(
                            text = newValue.applyTextCase(
                                textStyle = SlLocals.LocalTypography.current.labelExtraSmall
                            ),
                            color = footerColor,
                            style = SlLocals.LocalTypography.current.labelExtraSmall,
                        )
                    }
                }

                is BrariLixState.EmptyState -> {
                    // An empty state shows only the retry link, which forwards taps to the
                    // caller's onRetry.
                    RetryButton(onRetry = onRetry)
                }

                else -> {}
            }
        }
    }
}

/**
 * Centres an underlined retry label in a full-width box and calls onRetry when the label is
 * tapped. The modifier order matters: the outer 12dp padding stays outside the tap area, the clip
 * rounds the ripple to 3dp corners, and the inner 8dp padding sits inside the clickable region to
 * enlarge the touch target around the text.
 */
@Composable
fun RetryButton(onRetry: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.sl_general_retry_action).applyTextCase(SlLocals.LocalTypography.current.labelExtraSmall),
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .clip(RoundedCornerShape(3.dp))
                .clickable { onRetry() }
                .padding(8.dp),
            color = SlLocals.LocalSlColors.current.brandTertiary,
            style = SlLocals.LocalTypography.current.labelExtraSmall.copy(
                textDecoration = TextDecoration.Underline
            ),
        )
    }
}

/**
 * Placeholder content shown while the coffee card is loading.
 */
@Composable
fun StampProgressRow(
    labelStyle: TextStyle,
) {
    // Emits three siblings into the caller's layout, so it relies on being called inside a Column,
    // as BrariLixContent does.
    Row {
        Text(
            text = stringResource(R.string.sl_brariLix_subtitle_label).applyTextCase(
                labelStyle
            ),
            modifier = Modifier.padding(),
            color = SlLocals.LocalSlColors.current.textPrimary,
            style = labelStyle,
        )

        Spacer(modifier = Modifier.weight(1f))

        // "(5/5)" is never readable. It only gives the always-visible placeholder shimmer a width
        // close to a real count label.
        Text(
            text = "(5/5)".applyTextCase(SlLocals.LocalTypography.current.labelSmall),
            modifier = Modifier
                .padding()
                .placeholder(visible = true, highlight = placeholderHighlight()),
            color = SlLocals.LocalSlColors.current.textPrimary,
            style = SlLocals.LocalTypography.current.labelSmall,
        )
    }

    // This row stands in for the stamp row but has no BoxWithConstraints, so slot widths come from
    // brariLixSlotContent(0) and are not divided from the available width.
    LazyRow(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // Five fixed slots are drawn, matching the "(5/5)" label and the 5 passed to the footer
        // string.
        items(5, itemContent = brariLixSlotContent(0))
    }

    // The placeholder modifier sits on the whole footer row, so the footer text and its row area
    // show as one shimmering block.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .placeholder(visible = true, highlight = placeholderHighlight()),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(
                R.string.sl_brariLix_footerInfo_label,
                5
            ).applyTextCase(SlLocals.LocalTypography.current.labelExtraSmall),
            color = SlLocals.LocalSlColors.current.textPrimary,
            style = SlLocals.LocalTypography.current.labelExtraSmall
        )
    }
}
