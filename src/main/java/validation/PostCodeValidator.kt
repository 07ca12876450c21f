package validation

import app.repository.StoreRepository2

/** Checks a postcode's form locally; [repository] asks the API whether it is served. */
class PostCodeValidator(val repository: StoreRepository2) {

    /** Five digits; spaces are ignored ("211 22"). */
    fun isValidFormat(postCode: String): Boolean = postCode.replace(" ", "").matches(Regex("\\d{5}"))
}
