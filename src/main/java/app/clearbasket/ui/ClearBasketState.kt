/*
 * Screen state holding one ClearBasketDataValue; as a data class, equality follows that value.
 */
package app.clearbasket.ui

import com.dralavia.sdk.ui.clearBasket.ClearBasketDataValue

data class ClearBasketState(val value: ClearBasketDataValue)
