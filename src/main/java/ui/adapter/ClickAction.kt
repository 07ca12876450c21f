package ui.adapter

import androidx.recyclerview.widget.RecyclerView.ViewHolder

/** Interface for actions associated to an item click. */
interface ClickAction<VH : ViewHolder> {
  /**
   * ClickHandler calls this only while the holder still has an adapter position.
   */
  fun perform()
}
