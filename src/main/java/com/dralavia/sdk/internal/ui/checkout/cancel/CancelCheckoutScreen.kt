/*
 * Renders the cancel-checkout confirmation as a titled section with body text and a No/Yes button
 * row, driven by a BasketViewState. CancelCheckoutRoute collects the state flow and turns button
 * presses into view actions: Yes becomes CancelCheckout, while No and the section click both
 * become CloseDialog. CancelCheckoutScreen holds no state of its own and reads only isLoading, to
 * set how the buttons behave.
 */
package com.dralavia.sdk.internal.ui.checkout.cancel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.basket.BasketViewState
import app.theme.SlLocals
import com.hm.monki.monkispace.R
import app.previews.SectionWithTitle
import ui.button.LoadingState
import ui.button.SlSizedButton
import ui.button.PrimaryButton
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun CancelCheckoutScreen(
    state: BasketViewState,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // The section's click uses the same callback as the No button, so both close the dialog.
    SectionWithTitle(
        title = stringResource(R.string.sl_cancelCheckout_title_label),
        onClick = onDismiss
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        ) {
            Text(
                text = stringResource(R.string.sl_cancelCheckout_body_text),
                style = SlLocals.typography.pSmall
            )

            Spacer(Modifier.height(24.dp))

            Row(
                modifier = Modifier
                    .padding(vertical = 12.dp)
            ) {
                // While a request runs, No is disabled and Yes shows loading; for example,
                // isLoading true gives Disabled here and Loading below, and false makes both
                // Enabled.
                SlSizedButton(
                    onDismiss,
                    stringResource(R.string.sl_general_no_action),
                    Modifier.weight(1f),
                    if (state.isLoading) LoadingState.Disabled else LoadingState.Enabled
                )
                Spacer(Modifier.width(16.dp))
                PrimaryButton(
                    onConfirm,
                    stringResource(R.string.sl_general_yes_action),
                    Modifier.weight(1f),
                    if (state.isLoading) LoadingState.Loading else LoadingState.Enabled
                )
            }
        }
    }
}

@Composable
internal fun CancelCheckoutRoute(
    viewState: StateFlow<BasketViewState>,
    onViewAction: (CancelCheckoutViewAction) -> Unit = {}
) {
    // collectAsState recomposes the screen each time the flow emits a new state.
    val uiState = viewState.collectAsState().value

    // remember keyed on onViewAction keeps these lambdas across recompositions and rebuilds them
    // only when a different callback instance is passed.
    CancelCheckoutScreen(
        state = uiState,
        onConfirm = remember(onViewAction) { { onViewAction(CancelCheckoutViewAction.CancelCheckout) } },
        onDismiss = remember(onViewAction) { { onViewAction(CancelCheckoutViewAction.CloseDialog) } },
    )
}
