/*
 * Maps a basket item to its id, which may be null.
 */
package app.basket3

import com.dralavia.sdk.internal.repository.data.BasketItem

val SelectBasketId: (BasketItem) -> String? =
    { basketItem ->
        basketItem.id
    }
