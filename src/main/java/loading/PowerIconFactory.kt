/*
 * Each invocation creates a new ImageView showing the planet power drawable, centred inside its
 * bounds, from the stored context.
 */
package loading

import android.content.Context
import android.widget.ImageView

class PowerIconFactory(private val context: Context) : () -> ImageView {

    private val iconResId = com.hm.monki.monkispace.R.drawable.ic_planet_power

    override operator fun invoke(): ImageView {
        return ImageView(context).apply {
            setImageResource(iconResId)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
    }
}
