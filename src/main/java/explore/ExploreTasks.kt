/*
 * Builds the suspend blocks the explore view model runs: loading the explore view, paging a
 * section, toggling a wishlist item and loading the coffee card. Results go back through
 * uiState.update, and private mappers turn API sections and items into UI models.
 */
package explore

import androidx.compose.ui.graphics.Color
import app.checkout.model.BannerStyle
import app.checkout.model.ButtonStyle
import app.checkout.model.CampaignType
import app.checkout.model.CarouselLayout
import app.checkout.model.ExploreSection
import app.checkout.model.ExploreSectionBanner
import app.checkout.model.ExploreSectionItem
import app.checkout.model.SectionButton
import app.checkout.model.SectionType
import app.checkout.model.Shifting
import app.checkout.model.Static
import app.explore.ui.getBrariLix
import app.repository.ClosedBannerIdsContinuation
import app.repository.MoreSectionItemsCall
import app.repository.Result
import app.repository.getExplore
import app.repository.toProduct
import app.repository.wrapApiCall
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.ui.explore.ExploreViewModel
import com.dralavia.slapi.model.SlapiExploreSection
import com.dralavia.slapi.model.SlapiExploreSectionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.time.Duration.Companion.milliseconds

/** Loads the selected store's explore view and the banners closed before. */
internal fun LoadExploreTask(viewModel: ExploreViewModel, c: Any?): suspend CoroutineScope.() -> Unit = {
    val result = wrapApiCall { viewModel.productRepository.getExplore() }
    val closed = ClosedBannerIdsContinuation(viewModel.productRepository).invoke()
    viewModel.uiState.update {
        // Closed banner ids are read whatever the result. Success stores the mapped sections
        // together with them, while failure keeps the existing sections and sets only the error.
        // Both cases clear isLoading.
        when (result) {
            is Result.Success -> it.copy(exploreId = result.value.id, sections = result.value.sections.map(::section), isLoading = false, closedBannerIds = closed)
            is Result.Failure -> it.copy(isLoading = false, error = result.error)
        }
    }
}

/** Loads the next page of a section and appends it. */
internal fun LoadProductDetailsTask(viewModel: ExploreViewModel, exploreId: String, sectionId: String, c: Any?): suspend CoroutineScope.() -> Unit = {
    val old = viewModel.uiState.value.sections.first { it.id == sectionId }
    val result = wrapApiCall { MoreSectionItemsCall(viewModel.productRepository, exploreId, sectionId, "${old.nextPageOffset ?: old.items.size}", "10")() }
    if (result is Result.Success) viewModel.uiState.update { s ->
        s.copy(sections = s.sections.map {
            // Only the matching section changes: new items go after the old ones, and hasMore and
            // nextPageOffset come from the response. The offset sent is nextPageOffset or, if that
            // is missing, the item count; for example, 20 items and no offset asks for 10 items
            // starting at 20. A failed page changes nothing, and first throws if no section has
            // sectionId.
            if (it.id != sectionId) it else it.copy(items = it.items + result.value.items.map(::item), hasMore = result.value.hasMore, nextPageOffset = result.value.nextPageOffset)
        })
    }
}

/**
 * Passes the product to the wishlist repository and does not touch uiState.
 */
internal fun ToggleWishlistTask(viewModel: ExploreViewModel, product: Product, c: Any?): suspend CoroutineScope.() -> Unit = {
    viewModel.wishlistRepository.updateItem(product)
}

internal fun LoadCoffeeCardTask(viewModel: ExploreViewModel, c: Any?): suspend CoroutineScope.() -> Unit = {
    getBrariLix(viewModel)
}

/** The card is the user's in the store; adding reloads it. */
internal fun AddLoyaltyCardTask(viewModel: ExploreViewModel, cardNumber: String, c: Any?): suspend CoroutineScope.() -> Unit = {
    getBrariLix(viewModel)
}

private fun item(i: SlapiExploreSectionItem) = ExploreSectionItem(i.itemModel.toProduct(), i.instagramUserName, i.instagramImageUrl)

/**
 * A null hex gives null; parseColor throws on text it cannot read, so "#FF8800" parses but
 * "FF8800" does not.
 */
private fun color(hex: String?) = hex?.let { Color(android.graphics.Color.parseColor(it)) }

/**
 * sectionType picks the first SectionType whose name starts with it, ignoring case, so an empty
 * type takes the first entry. Button style and layout need a whole-name match and fall back to
 * None and Undefined. Background images without a URL are dropped, and a missing delay counts as 0
 * ms. A button link that does not start with "http" gets true as its last argument. The campaign
 * type is null when no id equals template.
 */
private fun section(s: SlapiExploreSection) = ExploreSection(
    s.id, s.title,
    SectionType.entries.firstOrNull { it.name.startsWith(s.sectionType, true) } ?: SectionType.Undefined,
    s.backgroundImage?.let { Static(it, s.backgroundImageHeight, s.backgroundImageWidth) },
    s.backgroundImages.orEmpty().mapNotNull { b -> b.imageUrl?.let { Shifting(it, (b.delay ?: 0).milliseconds, b.height, b.width) } },
    s.buttons.orEmpty().map { b -> SectionButton(b.title, b.link, ButtonStyle.entries.firstOrNull { it.name.equals(b.type, true) } ?: ButtonStyle.None, !b.link.startsWith("http")) },
    s.bodyText, s.tags,
    CarouselLayout.entries.firstOrNull { it.name.equals(s.layout, true) } ?: CarouselLayout.Undefined,
    s.items.orEmpty().map(::item), s.hasMore, null,
    ExploreSectionBanner(color(s.titleColor), color(s.backgroundColor), color(s.bodyTextColor), color(s.buttonColor), BannerStyle.map[s.bannerStyle] ?: BannerStyle.Text, s.imageUrl, s.closable),
    CampaignType.entries.firstOrNull { it.id == s.template },
)
