/*
 * A PromotedStore click handler that ignores its argument, shared as one instance for buttons that
 * need a callback.
 */
package app.discover

import app.config.PromotedStore
import kotlin.jvm.internal.Lambda

class NoOpOnClickLambda : Lambda<Unit>(1), Function1<PromotedStore, Unit> {
    override fun invoke(p1: PromotedStore) {
        // No-op click handler
    }

    companion object {
        val instance: Function1<PromotedStore, Unit> = NoOpOnClickLambda()
    }
}
