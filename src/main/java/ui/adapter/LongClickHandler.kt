package ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * The type Long click handler. This class binds a given long click action to an item view (cell).
 * At the end, when the cell is clicked (long-clicked), the registered long click action is
 * performed for the given [ViewHolder], if any.
 */
class LongClickHandler(
    private val holder: ViewHolder,
    private val action: LongClickAction<*>
) : View.OnLongClickListener {
  /**
   * Returns false without calling the action when the holder has no adapter position, so the long
   * click is not consumed.
   */
  override fun onLongClick(view: View): Boolean =
      holder.adapterPosition != RecyclerView.NO_POSITION && action.performLongClick()
}
