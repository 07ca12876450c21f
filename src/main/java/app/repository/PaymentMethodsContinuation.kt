package app.repository

import com.dralavia.slapi.model.SlapiPaymentMethods

class PaymentMethodsContinuation(
    private val repository: PaymentRepository,
    private val storeId: String,
    private val customerId: String,
    private val cartId: String,
    private val itemQuantities: Map<String, Int>
) {
    /**
     * Unlike the OMS variant, sends no address or fulfillment method. The returned transactionId
     * replaces the repository's current one.
     */
    suspend operator fun invoke(): SlapiPaymentMethods {
        return repository.api.getPaymentMethods(
            basketId = cartId,
            methodsActions = itemQuantities,
            email = customerId,
            deliverySessionId = null
        ).also { paymentMethods ->
            repository.transactionId = paymentMethods.transactionId
        }
    }
}
