package storepicker

import android.animation.AnimatorListenerAdapter

/** Listener added to the store picker's submit animation. */
class ViewAnimatorListener : AnimatorListenerAdapter()
