package app.repository

import app.checkout.model.PostalCode

/**
 * Postcode source for a request: [Bopis] or [Boss], each exposing its postcode as
 * [latestVerifiedPostCode].
 */
sealed interface PostCodeSource {

    /**
     * Both variants may expose null. Bopis defaults to null, and its value takes part in equality.
     */
    val latestVerifiedPostCode: PostalCode?
    data class Boss(val postCode: PostalCode?) : PostCodeSource {
        // Copy of postCode, kept out of equals, hashCode and toString.
        override val latestVerifiedPostCode: PostalCode? = postCode
    }
    data class Bopis(override val latestVerifiedPostCode: PostalCode? = null) : PostCodeSource
}
