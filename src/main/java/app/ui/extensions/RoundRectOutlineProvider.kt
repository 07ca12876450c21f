/*
 * Outline provider that gives a rounded rectangle with a fixed corner radius over the stored
 * layout's bounds.
 */
package app.ui.extensions

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout

class RoundRectOutlineProvider(
    private val layout: LinearLayout,
    private val radius: Float
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        // Reads the stored layout's size, not view's, on each outline request.
        outline.setRoundRect(0, 0, layout.width, layout.height, radius)
    }
}
