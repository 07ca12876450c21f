/*
 * Sealed base type for the view actions posted from the shopping bag dialog.
 */
package app.shoppingbag

import app.dralavia.ViewAction

sealed class ShoppingBagAction2 : ViewAction {

}
