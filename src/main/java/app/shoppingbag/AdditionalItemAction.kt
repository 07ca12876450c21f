/*
 * Action carrying an optional additional item, which is null when none is given.
 */
package app.shoppingbag

import com.dralavia.sdk.internal.repository.data.SlAdditionalItem

 class AdditionalItemAction(val additionalItem: SlAdditionalItem? = null) : ShoppingBagAction()
