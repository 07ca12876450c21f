/*
 * Defines a sealed root for action events, each also a ClearBasketEffectBase.
 */
package app.checkout.nav

import app.basket2.ClearBasketEffectBase

internal sealed class ActionEvent : ClearBasketEffectBase
