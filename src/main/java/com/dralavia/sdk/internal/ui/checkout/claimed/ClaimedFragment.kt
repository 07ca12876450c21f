/*
 * Shows the claimed-transfer screen as a bottom sheet. It tints the dialog's system bars, hosts a
 * Compose tree that forwards user actions to the view model, and pops the navigation back stack
 * when the view model emits Back.
 */
package com.dralavia.sdk.internal.ui.checkout.claimed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.monki.monkispace.R
import app.ui.extensions.getThemeColor
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight
import app.ui.extensions.collectFlow
import app.theme.SlTheme

internal class ClaimedFragment : BottomSheetDialogFragment() {

    private val viewModel: ClaimedViewModel by viewModels()
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The colour is read from the activity's theme, so requireActivity throws if the fragment
        // is not attached when the dialog is built.
        val bottomSheetColor = requireActivity().getThemeColor(R.attr.slColorBrandSecondary)

        // The safe call skips all bar styling if the dialog has no window, instead of failing.
        dialog.window?.apply {
            setNavigationBarsLight(true)
            setStatusBarsLight(false)
            // The navigation bar gets the sheet's secondary brand colour, and light bar icons are
            // requested for it.
            navigationBarColor = bottomSheetColor
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // An empty ComposeView is returned here. onViewCreated casts the view back to ComposeView
        // and sets its content, so both methods must keep returning that type.
        return ComposeView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The when has one branch: Back pops the current destination off the navigation back
        // stack.
        collectFlow(viewModel.navigationDestinations) { navEvent ->
            when (navEvent) {
                ClaimedNavAction.Back -> findNavController().popBackStack()
            }
        }
        (view as ComposeView).setContent {
            SlTheme {
                Surface {
                    // The method reference passes each ClaimedViewAction from the screen straight
                    // to the view model.
                    ClaimedScreen(onAction = viewModel::postViewAction)
                }
            }
        }
    }
}
