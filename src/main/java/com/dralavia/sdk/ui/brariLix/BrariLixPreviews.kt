/*
 * Renders the card screen in previews for the card, empty and loading states, each wrapped in
 * SlTheme. Each preview passes a handler whose invoke ignores every action, so taps in a preview
 * change nothing.
 */
package com.dralavia.sdk.ui.brariLix

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.hm.monki.monkispace.R
import app.theme.SlLocals
import app.theme.SlTheme

object BrariLixPreviews {

    // Close icon tinted with the primary text colour
    @Composable
    fun previewContent() {
        // The tint is read from the current composition, so it reflects the nearest SlLocals
        // provider above this call.
        Icon(
            painter = painterResource(id = R.drawable.sl_ic_close),
            contentDescription = stringResource(id = R.string.sl_general_close_action),
            tint = SlLocals.LocalSlColors.current.textPrimary,
        )
    }

    @Preview(showBackground = true)
    @Composable
    private fun cardPreview() {
        SlTheme {
            // Card state with two of five stamps collected and a placeholder string in place of
            // the QR code URL.
            renderBrariLixScreen(
                state = BrariLixState.CardState(
                    "placeholder",
                    2,
                    5
                ),
                postViewAction = PreviewViewActionHandler()
            )
        }
    }

    @Preview(showBackground = true)
    @Composable
    private fun emptyStatePreview() {
        SlTheme {
            // Empty state carries no card data, and its handler discards close, link and card
            // actions alike.
            renderBrariLixScreen(
                state = BrariLixState.EmptyState,
                postViewAction = CardPlaceholderHandler()
            )
        }
    }

    @Preview(showBackground = true)
    @Composable
    private fun loadingStatePreview() {
        SlTheme {
            // Loading state has no fields, so only the theme and a no-op handler are supplied.
            renderBrariLixScreen(
                state = BrariLixState.LoadingState,
                postViewAction = PreviewEmptyHandler()
            )
        }
    }
}
