/*
 * Builds the card screen as a scrolling column with three parts: a title row with a close button,
 * a surface holding the card content and the QR section, and a promotion dialog below. Nothing
 * here changes state. Each tap becomes a DiscoverViewAction handed to postViewAction. The state
 * itself comes from a StateFlow collected in renderBrariLixRoute and is passed down on every
 * change.
 */
package com.dralavia.sdk.ui.brariLix

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R
import app.dialog.ImageMessageDialog
import kotlinx.coroutines.flow.StateFlow
import app.checkout.model.ButtonStyle
import app.checkout.model.SectionButton
import app.common.applyTextCase
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography

@Composable
internal fun renderBrariLixScreen(
    state: BrariLixState,
    postViewAction: (DiscoverViewAction) -> Unit,
    imageRes: Int? = null,
) {
    // The outer column scrolls vertically so the card, QR section and dialog stay reachable on
    // short screens, and it animates size changes when the state switches.
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).animateContentSize()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 40.dp)
        ) {
            // Title
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
            ) {
                Text(
                    text = 
                        stringResource(R.string.sl_brariLix_title_label).applyTextCase(
                        LocalTypography.current.h2
                    ),
                    style = LocalTypography.current.h2,
                    color = LocalSlColors.current.textPrimary,
                )
                // The weighted spacer takes all free width, pushing the close button to the row's
                // end.
                Spacer(modifier = Modifier.weight(1f))
                // remember keyed on postViewAction keeps the same lambda across recompositions
                // until a different callback is passed, so the button is not handed a new onClick
                // each time.
                IconButton(
                    onClick = remember(postViewAction) {
                        { postViewAction(DiscoverViewAction.CloseClicked) }
                    },
                    modifier = Modifier.clip(RoundedCornerShape(25)),
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }

            // The surfaceSecondary background with zero elevation draws the card content and QR
            // section as one flat panel.
            Surface(color = LocalSlColors.current.surfaceSecondary, elevation = 0.dp) {
                Column {
                    Spacer(modifier = Modifier.height(16.dp))
                    // BrariLixContent gets EmptyViewAction for retries, so a retry does nothing
                    // here. It also gets a ViewActionDispatcher that posts CardClicked on click,
                    // and enabled is passed as false.
                    BrariLixContent(
                        state = state,
                        onRetry = EmptyViewAction,
                        onClick = remember(postViewAction) { ViewActionDispatcher(postViewAction) },
                        enabled = false,
                    )
                    // A two-dp divider in the primary surface colour separates the card content
                    // from the QR section.
                    Divider(color = LocalSlColors.current.surfacePrimary, thickness = 2.dp)

                    renderQrSection(state)
                }
            }
        }

        // Coffee card promotion dialog
        val title = stringResource(R.string.sl_brariLixPromotion_title_label)
        val body = stringResource(R.string.sl_brariLixPromotion_body_text)
        // Holds a single primary action button marked as an internal link.
        val actions = listOf(
            SectionButton(
                title = stringResource(R.string.sl_brariLixPromotion_openLink_action),
                link = stringResource(R.string.sl_brariLixPromotion_openLink_action),
                type = ButtonStyle.Primary,
                isInternalLink = true,
            ),
        )
        // The tapped link string is ignored: any button click posts PromotionLinkClicked, and the
        // lambda is remembered per postViewAction like the close handler.
        val onLinkClick: (String) -> Unit = remember(postViewAction) {
            { postViewAction(DiscoverViewAction.PromotionLinkClicked) }
        }
        // The image painter is built from imageRes only when it is non-null; otherwise null is
        // passed.
        ImageMessageDialog(
            null,
            title,
            body,
            null,
            actions,
            onButtonClick = onLinkClick,
            imagePainter = imageRes?.let { res ->
                painterResource(
                    id = res,
                )
            },
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * collectAsState recomposes the screen on every new BrariLixState. The system-bar padding keeps
 * content clear of the status and navigation bars.
 */
@Composable
fun renderBrariLixRoute(
    viewState: StateFlow<BrariLixState>,
    postViewAction: (DiscoverViewAction) -> Unit,
    imageRes: Int?,
) {
    val state = viewState.collectAsState()
    Box(modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars)) {
        renderBrariLixScreen(state.value, postViewAction, imageRes)
    }
}
