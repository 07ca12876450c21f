package view.tree

import android.view.View
import android.view.ViewGroup

/** [Sequence] wrapper for iterating over the views belonging to the given [ViewGroup]. */
class ViewGroupIterable(private val group: ViewGroup) : Sequence<View> {
  /**
   * Each call returns a new iterator starting at the first child, so the sequence can be iterated
   * more than once.
   */
  override fun iterator(): MutableIterator<View> = ViewGroupIterator(group)
}
