package app.discover

import y1.x_2

/**
 * Takes an x_2 and ignores it; invoking it has no effect.
 */
object NoOpRetryAction : (x_2) -> Unit {
    override operator fun invoke(it: x_2) {}
}
