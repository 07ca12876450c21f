/*
 * When invoked, opens the terms and conditions through openLegalLink. It behaves the same as
 * OpenTermsAndConditionsAction.
 */
package app.navigation2

import app.config.ContentType
import app.config.SlLinks
import app.di.BaseNavActivity
import app.ui.extensions.openLegalLink

class OpenTermsFromProfileAction(
    private val hostNav: BaseNavActivity,
    private val legalLinkHandler: SlLinks
) : () -> Unit {
    override fun invoke() {
        openLegalLink(hostNav, ContentType.TermsAndConditions, legalLinkHandler)
    }
}
