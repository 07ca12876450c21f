/*
 * Same mapping as SelectBasketId: returns a basket item's nullable id.
 */
package app.basket3

import com.dralavia.sdk.internal.repository.data.BasketItem

val SelectBasketItemId: (BasketItem) -> String? =
    { basketItem ->
        basketItem.id
    }
