/*
 * Resolves the URL for one content type from the per-country link table, using the country of the
 * currently selected store.
 */
package app.config

import kotlinx.coroutines.flow.first

suspend fun SlLinks.getLink(type: ContentType): String? {

    // Returns null early when no store is selected, the store has no country code, or the code
    // matches no Country entry.
    val countryCode =
        SlSessionState.requireRepositoryProvider().storeRepository.selectedStore.first()?.countryCode?.let { Country.findByCountryCode(it) }
            ?: return null

    // A country missing from countryLinks, or a null field for the requested type, also yields
    // null.
    return countryLinks[countryCode]?.let {
        when (type) {
            ContentType.TermsAndConditions -> it.termsAndConditionUrl
            ContentType.PrivacyPolicy -> it.privacyPolicyUrl
            ContentType.CustomerService -> it.customerServiceUrl
            ContentType.BrariLixPromotion -> it.brariLixPromotionUrl
            ContentType.Newsletter -> it.newsletterUrl
            ContentType.Survey -> it.surveyUrl
        }
    }
}
