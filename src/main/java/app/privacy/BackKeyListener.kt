/*
 * Intercepts the back key for a bottom sheet dialog and runs a close action chosen by kind,
 * casting the owner to the matching fragment type, so a mismatched owner throws ClassCastException
 * on the first key press. Back is consumed on both press and release, but the action runs only
 * when the event is not a key-down.
 */
package app.privacy

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.dralavia.privacy.UserPrivacyFragment
import com.dralavia.sdk.internal.ui.checkoutOrderDetails.CheckoutOrderDetailsFragment

// kind 0 closes the privacy screen's activity, any other kind navigates back from the checkout order details
class BackKeyListener(private val owner: BottomSheetDialogFragment, private val kind: Int) :
    DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return when (kind) {
            0 -> {
                (owner as UserPrivacyFragment).run {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // A null event also passes this check, so the activity is finished in that
                        // case too.
                        if (event?.action != KeyEvent.ACTION_DOWN) activity?.finish()
                        true
                    } else {
                        false
                    }
                }
            }
            else -> {
                (owner as CheckoutOrderDetailsFragment).run {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event?.action != KeyEvent.ACTION_DOWN) findNavController().navigateUp()
                        true
                    } else {
                        false
                    }
                }
            }
        }
    }
}
