package size

/** Return `true` if this [Size] equals [Size.ZERO]. */
inline val Size.isZero get() = this == Size.ZERO
