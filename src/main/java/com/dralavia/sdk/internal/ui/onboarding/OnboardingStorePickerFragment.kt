/*
 * Onboarding variant of the store picker that reports a selection back to the onboarding store
 * screen and shows its dialog without dimming behind it.
 */
package com.dralavia.sdk.internal.ui.onboarding

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.navigation.fragment.findNavController
import com.dralavia.sdk.internal.ui.store.StorePickerFragment
import app.nav.SpinnerBottomSheet

class OnboardingStorePickerFragment : StorePickerFragment() {
    override fun runAfterAnimation(action: () -> Unit) {
        // The given action is not run. Popping first makes the previous entry the one the
        // onboarding store screen observes.
        findNavController().popBackStack()
        findNavController().previousBackStackEntry?.savedStateHandle?.set("storeSelected", true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }
}
