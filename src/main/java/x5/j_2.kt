/*
 * Holds the suspended state of RealImageLoader.executeMain: fields a through e keep its locals
 * across a suspension, f receives the resumed result, and h tracks where execution resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package x5

import android.graphics.Bitmap
import coil.RealImageLoader
import i6.g_2
import i6.m_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class j_2(
    val g: RealImageLoader,
    completion: Continuation<in j_2>?
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var a: RealImageLoader? = null
    var b: m_2? = null
    var c: g_2? = null
    var d: b_2? = null
    var e: Bitmap? = null
    var f: Any? = null
    var h = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.f = result
        // Setting the sign bit tells executeMain that it is being resumed, not freshly called.
        h = h or Int.MIN_VALUE
        return g.executeMain(null, 0, this)
    }
}
