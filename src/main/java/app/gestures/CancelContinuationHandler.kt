/*
 * One-argument callback that ignores its argument, passes the stored entry to receiver.pending.p
 * and returns lk.n_2.a.
 */
package app.gestures

class CancelContinuationHandler(
    @JvmField val receiver: ContinuationQueue,
    @JvmField val logger: ContinuationEntry,
) : kotlin.jvm.internal.l_2(1), yk.l_2 {

    override fun invoke(p1: Any?): Any? {
        receiver.pending.p(logger)
        return lk.n_2.a
    }
}
