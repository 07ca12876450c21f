/*
 * A sealed interface for form events; its implementations must share this module and package.
 */
package form.state

import app.basket2.ClearBasketEffectBase

sealed interface FormEvent : ClearBasketEffectBase
