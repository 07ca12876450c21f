/*
 * Lets a weight be stored in a coroutine context under one Key shared by all implementations.
 */
package layout.alignment

import kotlin.coroutines.CoroutineContext

interface WeightedElement : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = Key

    object Key : CoroutineContext.Key<WeightedElement>

    fun weight(): Float
}
