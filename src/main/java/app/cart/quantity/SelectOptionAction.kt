/*
 * Menu click handler as a function object: invoking it sets the field's value to its option, then
 * collapses the menu.
 */
package app.cart.quantity

import androidx.compose.runtime.MutableState

internal class SelectOptionAction(
    private val formField: FormField,
    private val option: String,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        formField.onValueChange(option)
        expanded.value = false
    }
}
