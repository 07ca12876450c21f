/*
 * Turns a Basket into checkout view state by deriving item thumbnails and one display price from
 * it.
 */
package com.dralavia.sdk.internal.ui.checkout

import app.checkout.state.BasketItemThumbnail
import app.checkout.state.BasketSummary
import app.checkout.state.ViewState
import com.dralavia.sdk.internal.repository.data.Basket
import app.config.SlSessionState

/**
 * Puts the given [Basket] and a summary of its item thumbnails and total price
 * into the view state.
 */
internal class BasketToStateUpdate(
    private val basket: Basket,
) : (ViewState) -> ViewState {

    override fun invoke(viewState: ViewState): ViewState {
        val summary = BasketSummary(
            thumbnailImages = basket.items.filterNotNull().map {
                BasketItemThumbnail(
                    imageUrl = it.product.thumbnailImage()?.url,
                    isFinalSale = SlSessionState.sessionHelper.featureFlags.finalSale && it.product.isFinalSale(),
                )
            },
            price = basket.discountPrice ?: basket.originalPrice,
        )
        return viewState.copy(basket = basket, basketSummary = summary)
    }
}
