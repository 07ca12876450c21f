/*
 * Converts a Number to Int with toInt() and then negates it; Int.MIN_VALUE negates to itself.
 */
package app.discover.filters

internal object NegateIntMapper : Function1<Number, Int> {
    override operator fun invoke(value: Number): Int {
        return -(value.toInt())
    }
}
