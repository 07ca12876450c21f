/*
 * Converts the number to Int, dropping any fraction, and then negates it.
 */
package app.discover.filters

internal object NegateInt : (Number) -> Int{
    override fun invoke(p1: Number): Int = -p1.toInt()
}
