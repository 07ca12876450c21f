/*
 * Checkout effect carrying a store; equality and hashing follow that store.
 */
package app.checkout

import app.repository.Store
import com.dralavia.sdk.internal.ui.checkout.CheckoutEffect

internal data class TransferToStoreInAnotherCountryDialog(
    val store: Store
) : CheckoutEffect()
