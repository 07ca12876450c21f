/*
 * Keeps ContinuationEntry items in pending, backed by a 16-slot array, and either cancels or
 * resumes all of them, then calls m() or i() on pending.
 */
package app.gestures

import java.util.concurrent.CancellationException

class ContinuationQueue {

    @JvmField
    val pending = l1.e_2(arrayOfNulls<ContinuationEntry>(16))

    fun cancelAll(cause: CancellationException) {
        val pending = pending
        val size = pending.c

        // The continuations are copied out first, which keeps the loop independent of any change
        // to pending while they are cancelled.
        val delegates = arrayOfNulls<rn.i_2>(size)
        for (i in 0 until size) {
            delegates[i] = (pending.a[i] as ContinuationEntry).continuation
        }
        repeat(size) { index ->
            delegates[index]!!.y(cause)
        }
        check(pending.m())
    }

    fun resumeAll() {
        val pending = pending
        var i = 0
        val last = el.f_2(0, pending.c - 1).b
        if (last >= 0) {
            while (true) {
                (pending.a[i] as ContinuationEntry).continuation.resumeWith(lk.n_2.a)
                if (i == last) {
                    break
                }
                i++
            }
        }
        pending.i()
    }
}
