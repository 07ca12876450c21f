package app.discover

import c3.g0_2

/**
 * Ignores the value it is given.
 */
object NoOpActionHandler : (g0_2) -> Unit {
    /**
     * Every value is dropped, so each call has no effect.
     */
    override fun invoke(value: g0_2) {}
}
