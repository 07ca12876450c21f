/*
 * Compose preview fixtures for the basket screen. Each nested object has an invoke operator, so
 * calling the object by name, as in BasketEmptyContent(), runs its composable body. The two vals
 * wrap such calls into lambdas of the shapes the basket code takes as content. The BasketContent
 * previews differ only in their BasketState flags and, for promotions, a custom Labels style, all
 * built from StoreFixtures data.
 */
package app.basket3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.basket.ui2.BasketState
import app.config.Label
import app.config.Labels
import app.store.fixtures.StoreFixtures
import app.theme.SlLocals
import com.hm.monki.monkispace.R

object BasketPreviews {

    /**
     * Plain composable lambda that draws nothing, for slots that require content.
     */
    val emptyContent: @Composable () -> Unit = {
        BasketEmptyContent()
    }

    /**
     * Has a LazyItemScope receiver so it can stand in for a list item body.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        BasketItemPreview()
    }

    object BasketEmptyContent {
        @Composable
        operator fun invoke() {
            // Intentionally empty
        }
    }

    object BasketItemPreview {
        @Composable
        operator fun invoke() {
            // Renders the paused-items title as the sample row content.
            PausedItemsTitle()
        }
    }

    /**
     * Sample basket with isEmpty set to true, so the empty state is previewed while a basket
     * object is still present.
     */
    object BasketDefaultPreview {
        @Composable
        operator fun invoke() {
            BasketContent(
                state =
                    BasketState(
                        itemOfflineErrorShown = false,
                        basket = StoreFixtures.sampleBasket,
                        error = false,
                        isEmpty = true,
                        loading = false,
                        needsIdentify = false,
                    ),
            )
        }
    }

    /**
     * Deal basket with its own Labels style, where dealMappings keys a label by the deal text "3
     * for 2" next to the discount and default tags.
     */
    object PromotionPreview {
        @Composable
        operator fun invoke() {
            val basket = StoreFixtures.createDealBasket()

            // Colours come from LocalSlColors.current, which can only be read during composition,
            // so the style is built inside invoke rather than stored as a field.
            BasketContent(
                state =
                    BasketState(
                        itemOfflineErrorShown = false,
                        basket = basket,
                        error = false,
                        isEmpty = false,
                        loading = false,
                        needsIdentify = false,
                    ),
                style =
                    Labels(
                        discountText =
                            Label(
                                fg = R.color.black,
                                textColor = SlLocals.LocalSlColors.current.textNegative,
                                classRef = R.color.black,
                                backgroundColor = SlLocals.LocalSlColors.current.brandHighlight,
                            ),
                        defaultTag =
                            Label(
                                fg = R.color.black,
                                textColor = SlLocals.LocalSlColors.current.textPrimary,
                                classRef = R.color.black,
                                backgroundColor = SlLocals.LocalSlColors.current.surfacePrimary,
                            ),
                        dealMappings =
                            mapOf(
                                "3 for 2" to
                                    Label(
                                        fg = R.color.black,
                                        textColor = SlLocals.LocalSlColors.current.warningSurface,
                                        classRef = R.color.black,
                                        backgroundColor = SlLocals.LocalSlColors.current.warningText,
                                    ),
                            ),
                    ),
            )
        }
    }

    /**
     * Non-empty sample basket with needsIdentify true and no error.
     */
    object BasketAltPreview {
        @Composable
        operator fun invoke() {
            BasketContent(
                state =
                    BasketState(
                        itemOfflineErrorShown = false,
                        basket = StoreFixtures.sampleBasket,
                        error = false,
                        isEmpty = false,
                        loading = false,
                        needsIdentify = true,
                    ),
            )
        }
    }

    /**
     * Same as BasketAltPreview but with error true, so the error state is previewed together with
     * needsIdentify.
     */
    object BasketCheckedPreview {
        @Composable
        operator fun invoke() {
            val basket = StoreFixtures.sampleBasket
            BasketContent(
                state =
                    BasketState(
                        itemOfflineErrorShown = false,
                        basket = basket,
                        error = true,
                        isEmpty = false,
                        loading = false,
                        needsIdentify = true,
                    ),
            )
        }
    }
}
