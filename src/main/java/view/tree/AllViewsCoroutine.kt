package view.tree

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope

/**
 * Yields via a coroutine the given [View] and all its descendants if the given view is an instance
 * of [ViewGroup].
 */
internal suspend fun SequenceScope<View>.yieldAllViews(view: View) {
  // The given view is yielded first, before any of its descendants.
  yield(view)
  if (view is ViewGroup) {
    yieldAll(sequence { yieldDescendants(view) })
  }
}
