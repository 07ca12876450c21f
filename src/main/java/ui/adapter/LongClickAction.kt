package ui.adapter

import androidx.recyclerview.widget.RecyclerView.ViewHolder

/** Interface for actions associated to an item long click. */
interface LongClickAction<VH : ViewHolder> {
  /**
   * The result is returned from onLongClick, so true marks the long click as consumed.
   */
  fun performLongClick(): Boolean
}
