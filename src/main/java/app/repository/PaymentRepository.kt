package app.repository

import api.ApiService

class PaymentRepository(val api: ApiService) : ScopedRepository() {
    /**
     * Writable only inside this class; callers can read but never assign it.
     */
    var etag: String? = null
        private set
}
