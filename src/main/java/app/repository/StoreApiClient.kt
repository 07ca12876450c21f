package app.repository

import app.dralavia.api.DralaViaApiService

class StoreApiClient(val api: DralaViaApiService) : ScopedRepository() {

    /**
     * Keeps only digits and '+'; null stays null. "+46 70-12" becomes "+467012".
     */
    fun sanitizePhoneNumber(phone: String?): String? = phone?.filter { c ->
        c.isDigit() || c == '+'
    }
}
