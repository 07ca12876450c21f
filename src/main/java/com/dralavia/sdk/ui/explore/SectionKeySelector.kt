/*
 * Key function that maps each ExploreSection to its id string.
 */
package com.dralavia.sdk.ui.explore

import app.checkout.model.ExploreSection

internal object SectionKeySelector : Function1<ExploreSection, String> {
    override fun invoke(p1: ExploreSection): String {
        return p1.id
    }
}
