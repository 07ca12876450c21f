/*
 * Returns a section's id as an untyped value; no other field is read.
 */
package com.dralavia.sdk.ui.explore

import app.checkout.model.ExploreSection

object ExtractItemValueFunction : (ExploreSection) -> Any? {
    override fun invoke(section: ExploreSection): Any? {
        return section.id
    }
}
