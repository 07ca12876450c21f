/*
 * Checkout event carrying a form field and the text it now holds.
 */
package app.checkout

import app.cart.quantity.Field as FormField
import com.dralavia.sdk.internal.ui.checkout.CheckoutEvent

internal data class FormFieldValueChanged(val field: FormField, val newValue: String) : CheckoutEvent()
