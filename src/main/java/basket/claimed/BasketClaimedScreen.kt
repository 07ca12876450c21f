/*
 * Renders the transfer content for the current state and turns each continue click into a
 * ContinueClicked event.
 */
package basket.claimed

import androidx.compose.runtime.Composable

@Composable
internal fun BasketClaimedScreen(
    viewState: BasketClaimedViewState,
    postViewAction: (BasketClaimedEvent) -> Unit
) {
    ClaimedTransferContent(
        transferType = viewState.transferType,
        onContinue = {
            postViewAction(ContinueClicked)
        }
    )
}
