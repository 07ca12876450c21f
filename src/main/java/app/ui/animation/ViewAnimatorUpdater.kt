/*
 * Feeds each ValueAnimator frame into a view and picks the behavior from the kind code. With kind
 * 0, the view is cast to an app bar and the payload to its state, and the frame value becomes the
 * alpha. Any other kind casts the view to a campaign banner and reads the frame from the payload
 * animator, not from the callback's animation.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.hm.dralavia.cares.CampaignBanner
import drawable.AppBarState

class ViewAnimatorUpdater(val view: View, val payload: Any, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // Fades the app bar background and notifies its listeners
            0 -> ((view as AppBarLayout).apply {
                ((payload as AppBarState).apply {
                    // The animated value must be a Float, and toInt truncates it, so 127.8 becomes
                    // 127.
                    val value = (animation.animatedValue as kotlin.Float).toInt()
                    setAlpha(value)
                    for (listener in q) {
                        // a() runs for each entry in q only when fillColor is non-null.
                        state.fillColor?.withAlpha(value)?.defaultColor?.also {
                            listener.a()
                        }
                    }
                })
            })
            // Slides the banner content by the animated fraction of its width
            else -> (view as CampaignBanner).apply {
                this.animationOffset =
                    ((payload as ValueAnimator).animatedValue as kotlin.Float) * textWidth - textWidth
                // Schedules a redraw so the banner shows the new offset.
                this.invalidate()
            }
        }
    }
}
