package app.config

/**
 * The country-specific pages [SlLinks] holds a link for.
 */
enum class ContentType {
    TermsAndConditions,
    PrivacyPolicy,
    CustomerService,
    BrariLixPromotion,
    Newsletter,
    Survey,
}
