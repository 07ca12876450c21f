/*
 * Immutable width and height pair of Dimensions, compared by value, with a ZERO constant.
 */
package size

/** A size made of a width and a height [Dimension]. */
class Size(val width: Dimension, val height: Dimension) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size) return false
        if (width != other.width) return false
        if (height != other.height) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines both hashes with the 31 multiplier, so equal sizes always hash alike.
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString() = "Size(width=$width, height=$height)"

    companion object {
        /**
         * ZERO has both dimensions Undefined rather than zero pixels, and isZero compares against
         * it with equals.
         */
        @JvmField
        val ZERO = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
