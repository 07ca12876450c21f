/*
 * Suspend lambda base for restricted suspension that exposes its arity. It renders itself as a
 * lambda while it has no completion and as a continuation otherwise, and its toString is final.
 */
package coroutines.impl

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class RestrictedSuspendLambda(
        public override val arity: Int,
        completion: Continuation<Any?>?
) : RestrictedContinuationImpl(completion), FunctionBase<Any?> {
    final override fun toString(): String =
            if (completion == null)
                Reflection.renderLambdaToString(this) // this is lambda
            else
                super.toString() // this is continuation
}
