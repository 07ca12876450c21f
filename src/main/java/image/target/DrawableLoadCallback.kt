package image.target

import android.graphics.drawable.Drawable

/** An interface for listeners that want to receive loading events for [Drawable]s. */
interface DrawableLoadCallback {
  /**
   * Empty defaults let implementers override only the events they need; the drawable may be null.
   */
  fun onLoadStarted(drawable: Drawable?) {}
  fun onLoadFailed(drawable: Drawable?) {}
  fun onLoadCleared(drawable: Drawable?) {}
}
