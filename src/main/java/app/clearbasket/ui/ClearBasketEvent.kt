/*
 * Sealed root of the clear-basket events; each one is also a ViewAction.
 */
package app.clearbasket.ui

import app.dralavia.ViewAction

sealed class ClearBasketEvent : ViewAction
