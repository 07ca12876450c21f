/*
 * Shows a bottom sheet whose body is Compose UI: AlneToModal renders the view model's state and
 * sends user actions back through postViewAction. Window styling happens in onCreateDialog, before
 * any view exists. Once the view is created, the view model's navigation destinations are
 * collected. Close pops the nav back stack, DismissNavigation shows an error dialog through the
 * holder, and any other destination is ignored.
 */
package com.dralavia.sdk.ui.alneTo

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.ui.extensions.collectFlow
import androidx.navigation.fragment.NavHostFragment
import app.alneto.Close
import app.alneto.DismissNavigation
import app.alneto.AlneToModal
import app.alneto.AlneToOptionsViewModel
import app.theme.SlTheme
import app.dialog2.SingleDialogHolder
import app.dialog2.createFragmentErrorDialog
import app.ui.extensions.getThemeColor
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.monki.monkispace.R

class AlneToOptionsFragment : BottomSheetDialogFragment() {
    private val viewModel: AlneToOptionsViewModel by viewModels()
    /**
     * Only used to show the error dialog when DismissNavigation arrives.
     */
    private val navigator = SingleDialogHolder()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The colour is resolved from the activity's theme attribute, so the navigation bar takes
        // the theme's primary surface colour.
        val navBarColor: Int = requireActivity().getThemeColor(R.attr.slColorSurfacePrimary)
        // If the dialog has no window, the bar styling is skipped.
        dialog.window?.run {
            setStatusBarsLight(false)
            setNavigationBarsLight(true)
            navigationBarColor = navBarColor
        }
        return dialog
    }

    /**
     * Returns an empty ComposeView, and its content is set in onViewCreated. That method casts the
     * view back to ComposeView, so both must keep returning and expecting that type.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext())

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        collectFlow(viewModel.navigationDestinations) { navTarget ->
            when (navTarget) {
                Close -> NavHostFragment.findNavController(this).popBackStack()
                // The error dialog is built with null for both of its arguments.
                DismissNavigation -> navigator.showDialog(createFragmentErrorDialog(null, null))
                else -> Unit
            }
        }

        (view as ComposeView).setContent {
            SlTheme {
                Surface {
                    AlneToModal(viewModel.state, viewModel::postViewAction)
                }
            }
        }
    }
}
