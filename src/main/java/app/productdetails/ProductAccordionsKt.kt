/*
 * Renders the product's collapsible detail sections in the iteration order of possibleAccordions,
 * with at most one expanded at a time. A single remembered selectedTab holds the open section, and
 * every section's click goes through onClickTab, which toggles it. Sections with nothing to show
 * are left out: Description when its text is empty, and Delivery and Payment unless the store has
 * a country code, a country-specific string exists, the store is online and that text is
 * non-empty. Each section is preceded by a ColoredSurface, and one more closes the list.
 */
package app.productdetails

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.explore.action.ProductSelectionAction
import app.previews.ColoredSurface
import app.product.ProductDescription
import app.product.ProductDetailsSection
import app.product.ProductSection
import app.product.showDeliveryPayment
import app.product.ProductBuyAtSection.productBuyAtSection
import com.hm.monki.monkispace.R
import productdetails.ViewState

@Composable
fun ProductAccordions(
    viewState: ViewState,
    postViewAction: (ProductSelectionAction) -> Unit,
    possibleAccordions: Set<DetailsTab>
) {
    // Keyed on nothing, so the initial choice is made on first composition only, and later changes
    // to possibleAccordions do not reset it. Store Availability starts open when it is among the
    // sections; otherwise all sections start collapsed.
    val selectedTab = remember {
        mutableStateOf<DetailsTab?>(
            if (possibleAccordions.contains(DetailsTab.StoreAvailability)) {
                DetailsTab.StoreAvailability
            } else {
                null
            }
        )
    }
    // Tapping the open accordion collapses it
    val onClickTab = remember(selectedTab) {
        { selected: DetailsTab ->
            val isCurrentlySelected = selected == selectedTab.value
            // With Details open, tapping Details sets null and closes it, while tapping
            // Description sets Description, which closes Details.
            selectedTab.value = if (isCurrentlySelected) null else selected
        }
    }

    possibleAccordions.forEach { accordion ->
        val productData = viewState.effectiveProductState

        when (accordion) {
            DetailsTab.Details -> {
                // Details is always shown when requested, with no emptiness check on its data.
                RestartableContent {
                    ProductDetailsSection(
                        productDescription = productData.composition,
                        careInstructions = productData.product.careInstructions,
                        productNumber = productData.product.articleNo,
                        onClick = { onClickTab(accordion) },
                        expanded = accordion == selectedTab.value
                    )
                }
            }

            DetailsTab.Description -> {
                // An empty description drops the whole section, including its leading surface.
                if (productData.product.description.isNotEmpty()) {
                    RestartableContent {
                        ProductDescription(
                            description = productData.product.description,
                            onClick = { onClickTab(accordion) },
                            expanded = accordion == selectedTab.value
                        )
                    }
                }
            }

            DetailsTab.DeliveryAndPayment -> {
                // A null store or country code omits this section entirely.
                val countryCode = viewState.store?.countryCode

                countryCode?.let {
                    val currentContext = LocalContext.current
                    val fallbackDeliveryPaymentId =
                        R.string.sl_productDetails_deliveryPaymentBody_text

                    // Country-specific variant of the delivery text, named "<entry>_<country>" ("uk" for "gb")
                    val resId = remember(it, fallbackDeliveryPaymentId) {
                        // For country "SE" this looks up
                        // "sl_productDetails_deliveryPaymentBody_text_se", and for "GB" the "_uk"
                        // name.
                        currentContext.resources.run {
                            val fallbackName = getResourceEntryName(fallbackDeliveryPaymentId)
                            val modifiedCountryCode =
                                if (it.lowercase() == "gb") "uk" else it.lowercase()
                            val finalName = "${fallbackName}_$modifiedCountryCode"

                            val identifier = getIdentifier(finalName, "string", currentContext.packageName)
                            // getIdentifier returns 0 when no such string exists, which becomes
                            // null and skips the section, so the unsuffixed string is never shown
                            // on its own. Because the result is remembered on the country code,
                            // the lookup by name reruns only when the country changes.
                            if (identifier == 0) null else identifier
                        }
                    }
                    resId?.let {
                        val body = stringResource(it)
                        // Even with a matching string, the section shows only for online stores
                        // with non-empty text.
                        if (viewState.isOnlineStore && body.isNotEmpty()) {
                            RestartableContent {
                                val text = body
                                showDeliveryPayment(
                                    body = text,
                                    expanded = accordion == selectedTab.value,
                                    onClick = { onClickTab(accordion) }
                                )
                            }
                        }
                    }
                }
            }

            DetailsTab.StoreAvailability -> {
                // Only the ProductSection depends on showOnlineOnly; the surface and buy-at row
                // below are emitted for this tab every time.
                if (viewState.showOnlineOnly) {
                    RestartableContent {
                        ProductSection(
                            viewState = viewState,
                            selected = accordion == selectedTab.value,
                            onClick = { onClickTab(accordion) },
                            postViewAction = postViewAction
                        )
                    }
                }
                ColoredSurface()
                // Choosing here posts ProductChosen for the current product and leaves the
                // expanded section unchanged.
                productBuyAtSection(
                    product = productData.product,
                    onClick = {
                        postViewAction(
                            ProductSelectionAction.ProductChosen(productData.product)
                        )
                    },
                    modifier = Modifier.padding(vertical = 12.dp, horizontal = 20.dp)
                )
            }
        }
    }
    ColoredSurface()
}

/**
 * Puts a ColoredSurface ahead of the given content, so every wrapped section starts with one.
 */
@Composable
fun RestartableContent(content: @Composable () -> Unit) {
    ColoredSurface()
    content()
}
