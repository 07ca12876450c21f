package format

import kotlin.math.roundToInt

/** A discount fraction as a label, e.g. 0.3 -> "-30%". */
fun Double.toDiscountFormattedString() = "-${(this * 100).roundToInt()}%"
