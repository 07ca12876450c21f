/*
 * Wraps the DralaVia API service for checkout. Delivery-option updates run an OMS continuation
 * through wrapApiCall, and misc checkout items are mapped into AdditionalItem models.
 */
package app.repository

import app.basket2.Price
import app.checkout.model.DeliveryAddress
import app.dralavia.api.DralaViaApiService
import model.AdditionalItem
import model.AdditionalItemType

class StoreApiClient(val api: DralaViaApiService) : ScopedRepository() {

    /**
     * Keeps only digits and '+', so "+46 (70) 123-45" becomes "+467012345"; null stays null.
     */
    fun sanitizePhoneNumber(phone: String?): String? = phone?.filter { c ->
        c.isDigit() || c == '+'
    }

    internal suspend fun updateDeliveryOptions(
        basketId: String, deliverySessionId: String?, email: String?, phone: String?, address: DeliveryAddress?, saveAddress: Boolean, system: FulfillmentSystem,
    ) = wrapApiCall { OmsDeliveryOptionsContinuation(basketId, deliverySessionId, email, phone, address, saveAddress, system) }

    suspend fun getMiscItems() = wrapApiCall {
        api.getCheckoutMiscItemsList().map {
            // Matching is against the enum constant name, and case-sensitive; an unmatched type
            // falls back to AdditionalItemType.Other.
            AdditionalItem(it.barCode, Price(it.price, it.currency), AdditionalItemType.entries.find { t -> t.name == it.type } ?: AdditionalItemType.Other, it.description)
        }
    }
}
