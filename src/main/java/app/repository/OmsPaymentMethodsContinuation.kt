/*
 * Requests OMS payment methods for a basket from the address, contact details, fulfillment type
 * and vendor path, then records the returned transaction id on the shared repository. Each
 * successful call overwrites repository.transactionId, so it holds the id from the most recent
 * response.
 */
package app.repository

import app.checkout.model.DeliveryAddress
import app.checkout.model.FulfillmentType
import app.util.toSlapiDeliveryAddress
import com.dralavia.slapi.model.SlapiPaymentMethods

internal class OmsPaymentMethodsContinuation(
    private val repository: PaymentRepository,
    private val address: DeliveryAddress?,
    private val fullName: String,
    private val fulfillmentMethod: FulfillmentType,
    private val fulfillmentSystem: FulfillmentSystem,
    private val basketId: String,
    private val deliverySessionId: String,
    private val email: String,
    private val itemQuantities: Map<String, Int>,
    private val phoneNumber: String?
) {
    suspend operator fun invoke(): SlapiPaymentMethods {
        // Uses address.name as the customer name, or fullName when there is no address.
        val customerName = address?.name ?: fullName
        // With no address, the address field is sent as null.
        val storeUserInfo = address?.toSlapiDeliveryAddress()
        // ScanAndPay sends no delivery type; any other FulfillmentType constant is sent as its
        // enum name.
        val method = if (fulfillmentMethod == FulfillmentType.ScanAndPay) null else fulfillmentMethod.name
        // If the API call throws, the also block never runs and repository.transactionId keeps its
        // previous value.
        return repository.api.getOmsPaymentMethods(
            address = storeUserInfo,
            emailAddress = email,
            customerName = customerName,
            phoneNumber = phoneNumber,
            deliverySessionId = deliverySessionId,
            deliveryType = method,
            basketId = basketId,
            path = fulfillmentSystem.getVendorPathPrefix(),
            items = itemQuantities
        ).also { paymentMethods ->
            repository.transactionId = paymentMethods.transactionId
        }
    }
}
