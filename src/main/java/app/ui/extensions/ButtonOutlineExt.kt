/*
 * Clips an image button to a circle matching its current bounds.
 */
package app.ui.extensions

import android.widget.ImageButton

internal fun ImageButton.clipToCircle() {
    clipToOutline = true
    outlineProvider = CircleOutlineProvider(button = this)
    invalidateOutline()
}
