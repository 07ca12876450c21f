/*
 * Converts the number to Int, dropping any fraction, and keeps its sign.
 */
package app.discover.filters

internal object ToInt : (Number) -> Int{
    override fun invoke(p1: Number): Int = p1.toInt()
}
