/*
 * Animator listener that, once the dismiss animation ends, hands the fragment a NavigateAction
 * carrying forceClose; cancel, repeat and start events do nothing.
 */
package app.nav

import android.animation.Animator
import com.dralavia.sdk.internal.ui.store.StorePickerFragment

class DismissAnimationListener(
    fragment: StorePickerFragment,
    private val forceClose: Boolean) : Animator.AnimatorListener {

    private val fragment: SpinnerBottomSheet = fragment

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // The sheet decides when the action runs; the base runAfterAnimation runs it at once.
        fragment.runAfterAnimation (
            NavigateAction(forceClose, fragment)
        )
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
