package app.discover

import y1.x_2

/**
 * Takes an x_2 value and ignores it; invoking has no effect.
 */
object NoOpStateCallback : (x_2) -> Unit {
    override operator fun invoke(it: x_2) {}
}
