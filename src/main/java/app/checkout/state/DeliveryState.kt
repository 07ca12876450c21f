/*
 * Holds delivery step state for one fulfillment type; the other fields default to null or false,
 * so a new state is not loading and shows no post code error.
 */
package app.checkout.state

import app.basket2.Price
import app.checkout.model.FulfillmentType

data class DeliveryState(
    val checkoutType: FulfillmentType,
    val expressDeliveryCurrentPrice: Price? = null,
    val deliverySessionId: String? = null,
    val isSaveAddressChecked: Boolean = false,
    val initialPostCodeIsValidated: Boolean = false,
    val postCodeError: Boolean = false,
    val isLoading: Boolean = false
)
