/*
 * Base bottom sheet whose view is always the inflated sl_spinner layout, exposed through a
 * view-binding delegate, plus an AnimatorSet that subclasses can drive and that is cancelled on
 * destroy. onCreateView and onDestroy are final, so subclasses cannot change the layout or skip
 * the cancel. Subclasses may override runAfterAnimation to defer an action; the default runs it
 * immediately.
 */
package app.nav

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.monki.monkispace.R
import com.dralavia.sdk.databinding.SlSpinnerBinding
import viewbinding.viewBinding

abstract class SpinnerBottomSheet : BottomSheetDialogFragment() {

    val binding: SlSpinnerBinding by viewBinding(SpinnerBinder)
    val animatorSet = AnimatorSet()

    object SpinnerBinder : (View) -> SlSpinnerBinding {
        override fun invoke(view: View): SlSpinnerBinding {
            return SlSpinnerBinding.bind(view)
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to container, because the fragment framework attaches the
        // returned root itself.
        return SlSpinnerBinding.bind(inflater.inflate(R.layout.sl_spinner, container, false)).root
    }

    final override fun onDestroy() {
        super.onDestroy()
        animatorSet.cancel() // Cancel any running animations
    }

    open fun runAfterAnimation(action: () -> Unit) {
        action()
    }
}
