package app.repository

import app.checkout.model.DeliveryAddress
import app.checkout.model.FulfillmentType
import app.util.toSlapiDeliveryAddress
import com.dralavia.slapi.model.SlapiPaymentMethods

class OmsPaymentMethodsContinuation(
    private val repository: PaymentRepository,
    private val address: DeliveryAddress?,
    private val fallbackAddress: String,
    private val fulfillmentMethod: FulfillmentType,
    private val fulfillmentSystem: FulfillmentSystem,
    private val storeId: String,
    private val customerId: String,
    private val orderId: String,
    private val itemQuantities: Map<String, Int>,
    private val cartId: String
) {
    suspend operator fun invoke(): SlapiPaymentMethods {
        // Uses address.name as the zip code, or fallbackAddress when there is no address.
        val zipCode = address?.name ?: fallbackAddress
        val storeUserInfo = address?.toSlapiDeliveryAddress()
        // ScanAndPay sends no method. Other types send the enum name, so renaming a constant
        // changes the value sent.
        val method = if (fulfillmentMethod == FulfillmentType.ScanAndPay) null else fulfillmentMethod.name
        return repository.api.getOmsPaymentMethods(
            address = storeUserInfo,
            emailAddress = customerId,
            customerName = zipCode,
            phoneNumber = null,
            deliverySessionId = orderId,
            deliveryType = method,
            basketId = cartId,
            path = getVendorPathPrefix(fulfillmentSystem),
            items = itemQuantities
        ).also { paymentMethods ->
            repository.transactionId = paymentMethods.transactionId
        }
    }
}
