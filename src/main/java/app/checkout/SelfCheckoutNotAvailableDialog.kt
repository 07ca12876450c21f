/*
 * Checkout effect holding a store; data class equality compares that store.
 */
package app.checkout

import app.repository.Store
import com.dralavia.sdk.internal.ui.checkout.CheckoutEffect

internal data class SelfCheckoutNotAvailableDialog(
    val store: Store
) : CheckoutEffect()
