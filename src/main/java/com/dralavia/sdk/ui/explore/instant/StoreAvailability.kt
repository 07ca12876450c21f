/*
 * Either no selected store, or a store's name, location, checkout-only flag and optional opening
 * label.
 */
package com.dralavia.sdk.ui.explore.instant

sealed class StoreAvailability {
    data object None : StoreAvailability()
    data class Available(val storeName: String, val storeLocation: String, val checkoutOnly: Boolean, val openDate: String?) : StoreAvailability()
}
