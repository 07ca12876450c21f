/*
 * Checkout effect for opening the location scanner; it carries no data.
 */
package app.checkout

import com.dralavia.sdk.internal.ui.checkout.CheckoutEffect

internal data object CheckoutLocationScanner : CheckoutEffect()
