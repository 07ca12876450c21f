package app.cart.quantity

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope

/**
 * The returned block ignores its CoroutineScope receiver and only calls bringIntoView with null.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun SlTextFieldEffect(interactionSource: BringIntoViewRequester): suspend CoroutineScope.() -> Unit = {
    interactionSource.bringIntoView(null)
}
