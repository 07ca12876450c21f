package view.tree

import android.view.View
import android.view.ViewGroup

/** [MutableIterator] for iterating over the views belonging to the given [ViewGroup]. */
internal class ViewGroupIterator(private val group: ViewGroup) : MutableIterator<View> {
  private var index = 0

  override fun hasNext(): Boolean = (index < group.childCount)

  override fun next(): View = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()

  /**
   * Steps the index back so that the child shifted into the removed slot is returned by the next
   * call to next().
   */
  override fun remove() = group.removeViewAt(--index)
}
