/*
 * A coroutine exception handler bound to a RealImageLoader that silently discards every uncaught
 * exception; placing it in a coroutine context keeps those failures from propagating further.
 */
package x5

import coil.RealImageLoader
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

class l_2(val a: RealImageLoader) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Uncaught exceptions are ignored.
    }
}
