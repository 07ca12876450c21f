/*
 * Describes one explore-feed section with its content, paging data, optional banner and buttons,
 * plus flags derived from those buttons.
 */
package app.checkout.model

data class ExploreSection(
        val id: String,
        val title: String,
        val sectionType: SectionType,
        val backgroundImage: Static?,
        val shiftingBackgroundImages: List<Shifting>,
        val buttons: List<SectionButton>,
        val bodyText: String?,
        val tags: List<String>?,
        val layout: CarouselLayout?,
        val items: List<ExploreSectionItem>,
        val hasMore: Boolean?,
        val nextPageOffset: Int?,
        val banner: ExploreSectionBanner?,
        val template: CampaignType?
) {
    /**
     * True if at least one button has a non-null, non-empty title.
     */
    val hasButtonText: Boolean = buttons.any { !it.title.isNullOrEmpty() }
    val hasButtonLinks = buttons.any { it.link.isNotEmpty() }
    /**
     * True whenever any button exists, even one with no title and an empty link.
     */
    val isClickable: Boolean = buttons.isNotEmpty()
}
