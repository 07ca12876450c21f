/*
 * Draws one add-to-bag row. On the left is a quantity stepper whose add and remove taps go to the
 * two callbacks. Next comes the add-to-bag label, followed by the formatted price when one is
 * given. At the far end is a second price that fades in only while quantity is above zero.
 */
package app.checkout2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cart.quantity.QuantityStepper
import app.basket2.Price
import app.theme.SlLocals
import app.theme.SlLocals.LocalTypography
import com.hm.monki.monkispace.R

@Composable
fun showAddToBag(
                 quantity: Int,
                 price: Price?,
                 originalPrice: Price?,
                 isLoading: Boolean = false,
                 onAddToBag: OnButtonClicked = NoOpAction.instance,
                 onSecondAction: OnSecondActionClicked = NoOpSecondAction.instance,
                 modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Spacer(modifier = Modifier.width(12.dp))
        // isLoading is passed as the stepper's disabled flag. Add taps map to onAddToBag and
        // remove taps to onSecondAction.
        QuantityStepper(
            quantity = quantity,
            disabled = isLoading,
            onAdd = onAddToBag,
            onRemove = onSecondAction
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.sl_checkout_addShoppingBag_label),
            style = LocalTypography.current.pSmall
        )
        // When price is null the whole parenthesised suffix is left out rather than shown empty.
        if (price != null) {
            Text(
                text = " (${price.formatAmount(true)})",
                style = LocalTypography.current.pSmall,
                color = SlLocals.LocalSlColors.current.textTertiary
            )
        }
        // The weighted spacer takes all leftover width, which pushes the animated price against
        // the fixed 20 dp trailing gap.
        Spacer(modifier = Modifier.weight(1f))
        // Visibility follows quantity alone. With quantity 0 the text fades out even if
        // originalPrice is set. With quantity 2 and a null originalPrice it stays visible but
        // shows an empty string.
        AnimatedVisibility(visible = quantity > 0, enter = fadeIn(), exit = fadeOut())
        {
            Text(
                text = originalPrice?.formatAmount(true) ?: "",
                style = LocalTypography.current.pSmall
            )
        }
        Spacer(modifier = Modifier.width(20.dp))
    }
}
