package size

import android.content.Context
import kotlin.math.max

/** A [SizeResolver] that returns a square [Size] of the larger screen dimension in pixels. */
class DisplaySizeResolver(private val context: Context) : SizeResolver {

    override suspend fun resolve(): Size {
        val displayMetrics = context.resources.displayMetrics
        // Takes the larger side so the square covers either orientation; e.g. 1080x2400 pixels
        // gives a 2400x2400 size.
        val pixelSize = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val dimension = Dimension.Pixels(pixelSize)
        return Size(dimension, dimension)
    }

    override fun equals(other: Any?) = this === other || other is DisplaySizeResolver && context == other.context

    override fun hashCode() = context.hashCode()
}
