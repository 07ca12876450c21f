/*
 * Runs a d6.i_2 built from request b, the loader and size, and returns its result.
 */
package x5

import android.graphics.Bitmap
import coil.RealImageLoader
import i6.g_2
import size.h_2

class k_2(
    val b: g_2,
    val c: RealImageLoader,
    val d: h_2,
    val e: b_2,
    val f: Bitmap?
) {
    suspend operator fun invoke(): Any {
        // The last argument is true only when a bitmap f was supplied.
        val fetch = d6.i_2(b, c.g, 0, b, d, e, f != null)
        return fetch.c(b)
    }
}
