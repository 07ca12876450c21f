/*
 * Image URL, optional size and delay; the delay-only constructor leaves both sizes null.
 */
package app.checkout.model

import kotlin.time.Duration

data class Shifting(val imageUrl: String, val delay: Duration, val height: Int?, val width: Int?) {
    constructor(delay: Duration) : this("imageUrl", delay, null, null)
}
