/*
 * Renders a confirmation sheet whose title, message and confirm-button label are picked from the
 * state's data value: a checkout-only store switch, or a move between a current and a target
 * fulfillment method. ClearBasketScreen collects a nullable StateFlow and draws nothing while it
 * holds null. Otherwise it turns the sheet's three button callbacks into ClearBasketEvent actions
 * sent through postViewAction. The sheet keeps no state of its own, so every recomposition derives
 * the three strings again from state.value.
 */
package com.dralavia.sdk.ui.clearBasket

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.StateFlow

import app.checkout.model.FulfillmentMethod
import app.clearbasket.ui.CancelClickedAction
import app.clearbasket.ui.ClearBasketEvent
import app.clearbasket.ui.ClearBasketState
import app.clearbasket.ui.ClearClickedAction
import app.clearbasket.ui.CloseClickedAction
import app.previews.SectionWithTitle
import app.theme.SlLocals
import ui.button.ButtonSize
import ui.button.PrimaryButton
import ui.button.SlSizedButton

import com.hm.monki.monkispace.R

@Composable
fun ClearBasketSheet(
    state: ClearBasketState,
    onCancelClicked: () -> Unit = { },
    onClearClicked: () -> Unit = { },
    onCloseClicked: () -> Unit = { },
) {
    // For CheckoutOnly, toCheckoutOnly true picks the "unavailable" label and false the
    // "available" one. For ShoppingModes, the text depends on how target relates to current.
    val titleText = when (val dataValue = state.value) {
        is ClearBasketDataValue.CheckoutOnly -> {
            if (dataValue.toCheckoutOnly) {
                stringResource(R.string.sl_switchStore_self_checkout_unavailable_label)
            } else {
                stringResource(R.string.sl_switchStore_self_checkout_available_label)
            }
        }

        is ClearBasketDataValue.ShoppingModes -> {
            // The branch comparing against current is checked first, so current = FromStore with
            // target = FromStore yields the switch-store title rather than the from-store one.
            // Only a target that differs from current reaches the method-specific branches.
            when (dataValue.target) {
                dataValue.current -> stringResource(R.string.sl_clearBasketSheet_switchStore_title_label)
                FulfillmentMethod.FromStore -> stringResource(R.string.sl_clearBasketSheet_fromStore_title_label)
                FulfillmentMethod.InStore -> stringResource(R.string.sl_clearBasketSheet_inStore_title_label)
            }
        }
    }

    SectionWithTitle(
        titleText,
        onCloseClicked
    ) {
        // Uses the same case selection as titleText, so each title stays paired with its message;
        // a change to one branch order has to be mirrored here and in actionText.
        val messageText = when (val dataValue = state.value) {
            is ClearBasketDataValue.CheckoutOnly -> {
                if (dataValue.toCheckoutOnly) {
                    stringResource(R.string.sl_switchStore_self_checkout_unavailable_message_text)
                } else {
                    stringResource(R.string.sl_switchStore_self_checkout_available_message_text)
                }
            }

            is ClearBasketDataValue.ShoppingModes -> {
                when (dataValue.target) {
                    dataValue.current -> stringResource(R.string.sl_clearBasketSheet_switchStore_message_text)
                    FulfillmentMethod.FromStore -> stringResource(R.string.sl_clearBasketSheet_fromStore_message_text)
                    FulfillmentMethod.InStore -> stringResource(R.string.sl_clearBasketSheet_inStore_message_text)
                }
            }
        }
        val typography = SlLocals.LocalTypography.current
        Text(
            messageText,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            style = typography.pSmall
        )
        Spacer(modifier = Modifier.height(32.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        ) {
            // Both buttons take weight(1f), so after the fixed 16dp gap they split the remaining
            // row width equally.
            SlSizedButton(
                onClick = onCancelClicked,
                stringResource(R.string.sl_general_cancel_action),
                size = ButtonSize.Small,
                modifier = Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.width(16.dp))
            // CheckoutOnly always gets the switch-store label. ShoppingModes gets it only when
            // target equals current, so InStore to FromStore shows the clear label instead.
            val actionText = when (val dataValue = state.value) {
                is ClearBasketDataValue.CheckoutOnly -> stringResource(R.string.sl_clearBasketSheet_switchStore_action)
                is ClearBasketDataValue.ShoppingModes -> {
                    when {
                        dataValue.target == dataValue.current -> stringResource(R.string.sl_clearBasketSheet_switchStore_action)
                        else -> stringResource(R.string.sl_clearBasketSheet_clear_action)
                    }
                }
            }
            // Whatever its label says, this button always fires onClearClicked; the view model
            // decides between deleting and updating the basket.
            PrimaryButton(
                onClick = onClearClicked,
                text = actionText,
                size = ButtonSize.Small,
                modifier = Modifier.weight(1f)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * A null value from viewState means there is no sheet content yet, so nothing is emitted until the
 * flow produces a state.
 */
@Composable
fun ClearBasketScreen(
    postViewAction: (ClearBasketEvent) -> Unit,
    viewState: StateFlow<ClearBasketState?>,
) {
    val state = viewState.collectAsState().value
    if (state != null) {
        // remember keyed on postViewAction keeps each lambda's identity across recompositions, so
        // ClearBasketSheet gets new callbacks only when postViewAction itself changes.
        val cancelClicked: () -> Unit = remember(postViewAction) {
            {
                postViewAction(CancelClickedAction)
            }
        }
        val clearClicked: () -> Unit = remember(postViewAction) {
            {
                postViewAction(ClearClickedAction)
            }
        }
        val closeClicked: () -> Unit = remember(postViewAction) {
            {
                postViewAction(CloseClickedAction)
            }
        }
        ClearBasketSheet(
            state = state,
            onCancelClicked = cancelClicked,
            onClearClicked = clearClicked,
            onCloseClicked = closeClicked
        )
    }
}
