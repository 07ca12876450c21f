/*
 * Renders a stateless quantity stepper: the caller passes in the current quantity and the add and
 * remove callbacks, and the stepper only decides which buttons are enabled. AnimatedQuantity
 * animates each change of quantity through CountTransition, so the number slides in the direction
 * of the change. The stepper never changes the count itself; the caller must update quantity after
 * onAdd or onRemove, or neither the display nor the bounds checks will move.
 */
package app.cart.quantity

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.SlLocals
import com.hm.monki.monkispace.R

@Composable
internal fun AnimatedQuantity(
    quantity: Int,
    textStyle: TextStyle = SlLocals.LocalTypography.current.pSmall
) {
    // AnimatedContent keys on the integer value, so each new quantity runs one CountTransition
    // from the old text to the new.
    AnimatedContent(
        targetState = quantity,
        transitionSpec = CountTransition
    ) {
        Text(
            text = it.toString(),
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }
}

@Composable
fun QuantityStepper(
    quantity: Int,
    disabled: Boolean = false,
    onAdd: () -> Unit = AddCallbackNoOp,
    onRemove: () -> Unit = RemoveCallbackNoOp,
    min: Int = 0,
    max: Int = 99,
    textStyle: TextStyle = SlLocals.LocalTypography.current.pSmall
) {
    // The bounds are strict comparisons: with the defaults, quantity 0 disables remove and
    // quantity 99 disables add, while a quantity outside min..max disables only one side.
    val canRemove = quantity > min
    val canAdd = quantity < max
    val colors = SlLocals.LocalSlColors.current

    // The quantity is drawn centred underneath the row of remove/add buttons.
    Box(
        modifier = Modifier.height(IntrinsicSize.Max),
        contentAlignment = Alignment.Center
    ) {

        AnimatedQuantity(quantity, textStyle)

        Row(verticalAlignment = Alignment.CenterVertically) {
            // Enabled state and tint share the same condition, so a button that cannot be pressed
            // is always drawn in textDisabled.
            IconButton(
                onClick = onRemove,
                enabled = canRemove && !disabled
            ) {
                Icon(
                    painter = painterResource(R.drawable.sl_ic_remove_bag),
                    contentDescription = "Remove",
                    tint = if (canRemove && !disabled) colors.textPrimary else colors.textDisabled
                )
            }

            Spacer(Modifier.size(8.dp))

            // Mirrors the remove button, using canAdd against max instead of canRemove against
            // min.
            IconButton(
                onClick = onAdd,
                enabled = canAdd && !disabled
            ) {
                Icon(
                    painter = painterResource(R.drawable.sl_ic_add_bag),
                    contentDescription = "Add",
                    tint = if (canAdd && !disabled) colors.textPrimary else colors.textDisabled
                )
            }
        }
    }
}
