/*
 * Holds optional per-country URLs for legal, support, promotion, newsletter and survey pages; any
 * may be null.
 */
package app.config

@Suppress("unused")
data class CountryLink(
    val termsAndConditionUrl: String? = null,
    val privacyPolicyUrl: String? = null,
    val customerServiceUrl: String? = null,
    val brariLixPromotionUrl: String? = null,
    val newsletterUrl: String? = null,
    val surveyUrl: String? = null
)
