/*
 * Payload-free singleton checkout event; every reference is the same instance.
 */
package app.checkout

import com.dralavia.sdk.internal.ui.checkout.CheckoutEvent

internal data object ExpandForm : CheckoutEvent()
