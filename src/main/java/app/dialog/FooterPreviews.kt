/*
 * Holds fixed sample data for rendering CampaignBlock in previews, plus empty composable lambdas
 * for slots with Box or Column receivers. Each nested object declares a composable invoke
 * operator, so it is called like a function, for example SingleLinkPreview(). All seven previews
 * pass the same default banner and use cacheDurations as the shifting background images. They
 * differ only in the header, the title and the list of buttons, and every button is tertiary with
 * an internal link.
 */
package app.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.checkout.model.ButtonStyle
import app.checkout.model.SectionButton
import app.checkout.model.SectionDefaults

object FooterPreviews {
    /**
     * Empty slot content with a BoxScope receiver. emptyBoxContent below has the same type and the
     * same empty body.
     */
    val emptyScopeContent: @Composable BoxScope.() -> Unit = {}

    /**
     * Empty slot content whose receiver is ColumnScope.
     */
    val emptyRowContent: @Composable ColumnScope.() -> Unit = {}

    val emptyBoxContent: @Composable BoxScope.() -> Unit = {}

    /**
     * One button with both header and title null, which is the smallest case that still has a
     * button.
     */
    object SingleLinkPreview {
        @Composable
        operator fun invoke() {
            // Every SectionButton in these previews carries the same link string, so a click
            // handler cannot tell the buttons apart by link.
            CampaignBlock(
                header = null,
                title = null,
                staticImage = SectionDefaults.defaultBanner,
                shiftingBackgroundImages = SectionDefaults.cacheDurations,
                buttons = listOf(
                    SectionButton(
                        title = "Women's outerwear",
                        link = "link",
                        type = ButtonStyle.Tertiary,
                        isInternalLink = true
                    )
                ),
           )
        }
    }

    /**
     * Two buttons, where the first title is much longer than the second, to show labels of uneven
     * length rendered together.
     */
    object LongCategoryLinksPreview {
        @Composable
        operator fun invoke() {
            CampaignBlock(
                header = null,
                title = null,
                staticImage = SectionDefaults.defaultBanner,
                shiftingBackgroundImages = SectionDefaults.cacheDurations,
                buttons = listOf(
                    SectionButton(
                        title = "Shop very long category name",
                        link = "link",
                        type = ButtonStyle.Tertiary,
                        isInternalLink = true
                    ),
                    SectionButton(
                        title = "Shop men",
                        link = "link",
                        type = ButtonStyle.Tertiary,
                        isInternalLink = true
                    )
                ),
           )
        }
    }

    /**
     * Header set, title null, with two shop buttons.
     */
    object SeasonLinksPreview {
        @Composable
        operator fun invoke() {
            CampaignBlock(
                header = "AUTUMN WINTER 2023",
                title = null,
                staticImage = SectionDefaults.defaultBanner,
                shiftingBackgroundImages = SectionDefaults.cacheDurations,
                buttons = listOf(
                    SectionButton(
                        title = "Shop women",
                        link = "link",
                        type = ButtonStyle.Tertiary,
                        isInternalLink = true
                    ),
                    SectionButton(
                        title = "Shop men",
                        link = "link",
                        type = ButtonStyle.Tertiary,
                        isInternalLink = true
                    )
                ),
           )
        }
    }

    /**
     * Both header and title set, with the same two buttons as SeasonLinksPreview. This is the
     * fullest combination among these previews.
     */
    object SeasonPreambleLinksPreview {
        @Composable
        operator fun invoke() {
            CampaignBlock(
                header = "AUTUMN WINTER 2023",
                title = "Preamble",
                staticImage = SectionDefaults.defaultBanner,
                shiftingBackgroundImages = SectionDefaults.cacheDurations,
                buttons = listOf(
                    SectionButton(
                        title = "Shop women",
                        link = "link",
                        type = ButtonStyle.Tertiary,
                        isInternalLink = true
                    ),
                    SectionButton(
                        title = "Shop men",
                        link = "link",
                        type = ButtonStyle.Tertiary,
                        isInternalLink = true
                    )
                ),
           )
        }
    }

    /**
     * Title set with no header. Compare it with SeasonLinksPreview, which sets only the header.
     */
    object OuterwearLinksPreview {
        @Composable
        operator fun invoke() {
            CampaignBlock(
                header = null,
                title = "Preamble",
                staticImage = SectionDefaults.defaultBanner,
                shiftingBackgroundImages = SectionDefaults.cacheDurations,
                buttons = listOf(
                    SectionButton(
                        title = "Women's outerwear",
                        link = "link",
                        type = ButtonStyle.Tertiary,
                        isInternalLink = true
                    ),
                    SectionButton(
                        title = "Men's outerwear",
                        link = "link",
                        type = ButtonStyle.Tertiary,
                        isInternalLink = true
                    )
                ),
           )
        }
    }

    /**
     * Neither header nor title, with two buttons. It is the two-button counterpart of
     * SingleLinkPreview.
     */
    object ShopLinksPreview {
        @Composable
        operator fun invoke() {
            CampaignBlock(
                header = null,
                title = null,
                staticImage = SectionDefaults.defaultBanner,
                shiftingBackgroundImages = SectionDefaults.cacheDurations,
                buttons = listOf(
                    SectionButton(
                        title = "Shop women",
                        link = "link",
                        type = ButtonStyle.Tertiary,
                        isInternalLink = true
                    ),
                    SectionButton(
                        title = "Shop men",
                        link = "link",
                        type = ButtonStyle.Tertiary,
                        isInternalLink = true
                    )
                ),
           )
        }
    }

    /**
     * Header only, with an empty button list, covering the case of a block without any buttons.
     */
    object SeasonTitlePreview {
        @Composable
        operator fun invoke() {
            CampaignBlock(
                header = "AUTUMN WINTER 2023",
                title = null,
                staticImage = SectionDefaults.defaultBanner,
                shiftingBackgroundImages = SectionDefaults.cacheDurations,
                buttons = emptyList(),
           )
        }
    }
}
