package view.tree

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope

/** Yields via a suspend coroutine all the [View] descendants of the given [ViewGroup]. */
internal suspend fun SequenceScope<View>.yieldDescendants(group: ViewGroup) {
  for (index in 0 until group.childCount) {
    val child = group.getChildAt(index)
    yield(child)
    if (child is ViewGroup) {
      // Recurses through a nested sequence, so descendants come depth-first with each parent
      // before its own children.
      yieldAll(sequence { yieldDescendants(child) })
    }
  }
}
