/*
 * Function object that converts any Number to Int with toInt(), dropping any fraction.
 */
package app.discover.filters

internal object IntValueMapper : Function1<Number, Int> {
    override operator fun invoke(value: Number): Int {
        return value.toInt()
    }
}
