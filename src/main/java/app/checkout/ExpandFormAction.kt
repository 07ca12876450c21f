/*
 * Checkout event that carries no data; as a data object it is a single instance with a readable
 * toString.
 */
package app.checkout

import com.dralavia.sdk.internal.ui.checkout.CheckoutEvent

internal data object ExpandFormAction : CheckoutEvent()
