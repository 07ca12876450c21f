package model

import app.basket2.Price

/** An extra the checkout sells, such as a shopping bag (GET checkout/listmiscitems). */
data class AdditionalItem(val barcode: String, val price: Price, val type: AdditionalItemType, val description: String)

/** The misc item type as the API names it; any other is Other. */
enum class AdditionalItemType { ShoppingBag, ShippingFee, Other }
