package app.bindings

import app.config.SlSessionState
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.data.Basket

/** Parameters that analytics events share: the product, the basket and the account. */
object SdkHelpers {
    fun toProductMap(product: Product): Map<String, Any?> = mapOf(
        "item_id" to product.id,
        "item_name" to product.name,
        "item_brand" to product.brand,
        "currency" to product.currency,
    )

    /** No basket fields for an action that carries no basket. */
    fun toBasketMap(basket: Basket?): Map<String, Any?> = if (basket == null) emptyMap() else mapOf(
        "cart_id" to basket.id,
        "currency" to basket.currency,
        "quantity" to basket.items.size,
    )

    fun accountInfoMap(): Map<String, Any?> = SlSessionState.getUserProperties().let {
        mapOf(
            "account_id" to it.userId,
            "country_code" to it.storeCountryCode,
            "associated_store" to it.storeId,
        )
    }
}
