/*
 * Draws the QR area of the card screen based on the BrariLixState it receives. A card state shows
 * its QR image, plus a redeem title once enough stamps are collected; any other state shows a
 * fixed-size box instead. The subtitle below picks redeem or info text by the same stamp test. Its
 * look in each state is set through placeholder and alpha modifiers.
 */
package com.dralavia.sdk.ui.brariLix

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.hm.monki.monkispace.R
import app.cart.quantity.QrCodeImage
import app.common.applyTextCase
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography

@Composable
fun renderQrSection(state: BrariLixState) {
    // animateContentSize animates the column's height as the content switches between the box, the
    // QR image and the optional title.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth().padding(bottom = 40.dp).animateContentSize()
    ) {
        Spacer(modifier = Modifier.height(33.dp))

        if (state is BrariLixState.CardState) {
            QrCodeImage(qrCodeUrl = state.qrCodeUrl)
            // The redeem test uses >=, so 10 of 10 and 12 of 10 stamps both show the title, while
            // 9 of 10 takes the else branch.
            if (state.stampCount >= state.stampsRequired) {
                Spacer(modifier = Modifier.height(19.dp))
                Text(
                    text = 
                        stringResource(R.string.sl_brariLixQR_titleRedeem_label).applyTextCase(
                        LocalTypography.current.h3
                    ),
                    style = LocalTypography.current.h3,
                    color = LocalSlColors.current.textPrimary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(bottom = 4.dp),
                )
            } else {
                // Keeps a gap between the QR image and the subtitle when no title is shown.
                Spacer(modifier = Modifier.height(15.dp))
            }
        } else {
            // Shimmering stand-in for the QR code while no card is available
            Box(
                modifier = Modifier.size(190.dp, 190.dp).placeholder(
                    visible = state is BrariLixState.EmptyState,
                    highlight = PlaceholderHighlight.shimmer(),
                )
            )
        }

        // For EmptyState the text is covered by a shimmer placeholder; for LoadingState it keeps
        // its layout space but is drawn fully transparent through alpha 0.
        Text(
            text = if (state is BrariLixState.CardState && state.stampCount >= state.stampsRequired) {
                stringResource(R.string.sl_brariLixQR_subtitleRedeem_label)
            } else {
                stringResource(R.string.sl_brariLixQR_subtitleInfo_label)
            },
            color = LocalSlColors.current.textPrimary,
            style = LocalTypography.current.pExtraSmall,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(
                horizontal = 56.dp
            ).placeholder(
                visible = (state is BrariLixState.EmptyState),
                highlight = PlaceholderHighlight.shimmer(),
            ).alpha(
                if (state is BrariLixState.LoadingState) 0f else 1f
            ),
        )
    }
}
