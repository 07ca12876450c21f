/*
 * Renders the shopping bag dialog: a title row with a close button, a quantity stepper row showing
 * the bag total, and a continue button. ShoppingBagDialog collects the PriceState flow and wraps
 * postViewAction into four remembered callbacks, which ShoppingBagContent passes down. The
 * decrease and increase callbacks go on to ShoppingBagButtonRow, while continue and close stay in
 * the content. All displayed data comes from PriceState, so these composables hold no state of
 * their own.
 */
package app.shoppingbag

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cart.quantity.QuantityStepper
import app.common.applyTextCase
import app.dralavia.ViewAction
import app.theme.SlLocals
import com.hm.monki.monkispace.R
import kotlinx.coroutines.flow.StateFlow
import ui.button.ButtonSize
import ui.button.LoadingState
import ui.button.PrimaryButton

@Composable
fun ShoppingBagDialog(
    postViewAction: (ShoppingBagAction2) -> Unit,
    uiState: StateFlow<PriceState>
) {
    // remember keyed on postViewAction keeps each callback object stable across recompositions, so
    // children get new lambdas only when postViewAction itself changes.
    ShoppingBagContent(
        state = uiState.collectAsState().value,
        onDecrease = remember(postViewAction) { ConfirmCallback(postViewAction) },
        onIncrease = remember(postViewAction) { CloseCallback(postViewAction) },
        onContinue = remember(postViewAction) { RetryCallback(postViewAction) },
        onClose = remember(postViewAction) { BackCallback(postViewAction) }
    )
}

/**
 * Stateless body with no-op default callbacks, so it can be shown with just a PriceState.
 */
@Composable
fun ShoppingBagContent(
    state: PriceState,
    onDecrease: () -> Unit = {},
    onIncrease: () -> Unit = {},
    onContinue: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    val typography = SlLocals.LocalTypography.current
    val textStyle = typography.label

    Column {
        Row {
            // weight(1f) lets the title fill the row so the close button sits at its end.
            Text(
                text = stringResource(R.string.sl_basket_addBag_label).applyTextCase(textStyle),
                style = textStyle,
                modifier = Modifier
                    .padding(start = 20.dp, top = 20.dp)
                    .weight(1f)
            )

            IconButton(onClick = onClose, modifier = Modifier.padding(top = 5.dp, end = 5.dp)) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null
                )
            }
        }

        // The label is the unit price times count, e.g. amount 2.50 with count 3 gives 7.50 before
        // formatting; with no price loaded it is an empty string.
        ShoppingBagButtonRow(
            count = state.count,
            label = state.price?.let { it.copy(it.amount * state.count.toBigDecimal()) }
                ?.formatAmount(true).orEmpty(),
            enabled = state.enabled,
            onDecrease = onDecrease,
            onIncrease = onIncrease
        )

        // Always shown as enabled; state.enabled only affects the stepper.
        PrimaryButton(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(top = 16.dp, bottom = 20.dp),
            text = stringResource(R.string.sl_general_continue_action),
            state = LoadingState.Enabled,
            size = ButtonSize.Small,
            onClick = onContinue
        )
    }
}

/**
 * Stepper, caption and total share one line; the caption's weight pushes the total to the right
 * edge.
 */
@Composable
private fun ShoppingBagButtonRow(
    count: Int,
    label: String,
    enabled: Boolean,
    onDecrease: () -> Unit = {},
    onIncrease: () -> Unit = {},
) {
    val typography = SlLocals.LocalTypography.current

    Row(
        modifier = Modifier.padding(start = 8.dp, end = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The stepper receives the negation of enabled together with the decrease and increase
        // callbacks.
        QuantityStepper(
            quantity = count,
            disabled = !enabled,
            onRemove = onDecrease,
            onAdd = onIncrease,
            textStyle = typography.label
        )

        Text(
            text = stringResource(R.string.sl_checkout_addShoppingBag_label).applyTextCase(typography.label),
            style = typography.label,
            modifier = Modifier.weight(1f)
        )

        Spacer(modifier = Modifier.width(12.dp))

        Text(
            text = label.applyTextCase(typography.label),
            style = typography.label
        )
    }
}
