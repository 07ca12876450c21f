/*
 * Adds a left gap of spacing pixels before every item except the one at adapter position 0.
 */
package app.dralavia

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // no spacing before the first item
        outRect.left = parent.getChildAdapterPosition(view).let { position ->
            if (position == 0) 0 else spacing
        }
    }
}
