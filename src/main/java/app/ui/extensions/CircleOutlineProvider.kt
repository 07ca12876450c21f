/*
 * Outline provider that fills the stored button's bounds with an oval.
 */
package app.ui.extensions

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageButton

class CircleOutlineProvider(private val button: ImageButton) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        // Uses the stored button's size, not view's, and is round only when width equals height.
        outline.setOval(0, 0, button.width, button.height)
    }
}
