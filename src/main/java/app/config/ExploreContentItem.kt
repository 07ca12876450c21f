/*
 * Describes one explore content card: title, body text, action buttons, and optional background
 * image and tags.
 */
package app.config

import app.checkout.model.SectionButton

data class ExploreContentItem(
    val title: String,
    val backgroundImage: String? = null,
    val buttons: List<SectionButton>,
    val bodyText: String,
    val tags: List<String>? = null,
)
