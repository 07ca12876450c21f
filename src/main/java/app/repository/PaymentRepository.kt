package app.repository

import app.dralavia.api.DralaViaApiService

class PaymentRepository(val api: DralaViaApiService) : ScopedRepository() {
    /**
     * Set by the payment-methods calls from the answer's transactionId.
     */
    var transactionId: String? = null
}
