/*
 * Sealed root of main-screen navigation directions, typed also as ClearBasketEffectBase.
 */
package app.home

import app.basket2.ClearBasketEffectBase

sealed class BaseDirections : ClearBasketEffectBase
