/*
 * Checkout event carrying the checkbox's new checked value.
 */
package app.checkout

import com.dralavia.sdk.internal.ui.checkout.CheckoutEvent

internal data class SaveAddressChecked(val isChecked: Boolean) : CheckoutEvent()
