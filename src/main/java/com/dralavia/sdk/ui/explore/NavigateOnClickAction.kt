/*
 * Click callback that, when invoked, wraps the stored section's id in an OpenSection action and
 * passes it to the handler.
 */
package com.dralavia.sdk.ui.explore

import app.checkout.model.ExploreSection
import app.dralavia.ViewAction
import app.explore.ui.OpenSection

class NavigateOnClickAction(private val actionHandler: (ViewAction) -> Unit, private val product: ExploreSection) : () -> Unit {
    override fun invoke() {
        val action = OpenSection(product.id)
        actionHandler(action)
    }
}
