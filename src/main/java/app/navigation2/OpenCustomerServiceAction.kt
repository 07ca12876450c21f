package app.navigation2

import app.config.ContentType
import app.config.Links
import app.di.BaseNavActivity
import app.ui.extensions.openLegalLink

class OpenCustomerServiceAction(
    private val hostNav: BaseNavActivity,
    private val legalLinkHandler: Links
) : () -> Unit {
    override fun invoke() {
        // Opens the customer service content through the supplied Links handler.
        openLegalLink(hostNav, ContentType.CustomerService, legalLinkHandler)
    }
}
