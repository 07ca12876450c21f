package app.cart.quantity

import kotlinx.coroutines.CoroutineScope
import y0.d_2

/**
 * The returned block ignores its CoroutineScope receiver and only calls a with null.
 */
private fun SlTextFieldEffect(interactionSource: d_2): suspend CoroutineScope.() -> Unit = {
    interactionSource.a(null)
}
