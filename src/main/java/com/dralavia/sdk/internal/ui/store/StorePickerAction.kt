/*
 * Lists the actions the store picker view sends: index changes for the country and store lists, a
 * closest-store request, a denied location permission, and a submit that may carry clear-basket
 * data.
 */
package com.dralavia.sdk.internal.ui.store

import com.dralavia.sdk.ui.clearBasket.ClearBasketDataValue
import app.dralavia.ViewAction

sealed class StorePickerAction : ViewAction {
    data class CountryChanged(val index: Int) : StorePickerAction()
    data class StoreChanged(val index: Int) : StorePickerAction()
    data object FindClosestStore : StorePickerAction()
    data object LocationPermissionDenied : StorePickerAction()
    data class SubmitClicked(val value: ClearBasketDataValue? = null) :
        StorePickerAction()
}
