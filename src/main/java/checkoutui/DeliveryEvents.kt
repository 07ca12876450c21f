/*
 * Checkout events for picking a delivery address and closing delivery options.
 */
package checkoutui

import app.cart.quantity.FormState
import com.dralavia.sdk.internal.ui.checkout.CheckoutEvent

internal data class DeliveryAddressSelected(val address: FormState) : CheckoutEvent()

internal data object DismissDeliveryOptions : CheckoutEvent()
