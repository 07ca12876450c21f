/*
 * Pairs a banner's display text with its Label from app.config.
 */
package garritra

import app.config.Label

data class CampaignBanner(val text: String, val label: Label)
