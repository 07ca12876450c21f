/*
 * Hosts a Compose screen inside a bottom-sheet dialog. onCreateDialog styles the dialog window to
 * draw edge to edge, onCreateView returns an empty ComposeView, and onViewCreated fills it. The
 * screen reads the view model's current state and sends user actions back through postViewAction,
 * while navigation effects from the view model either pop the back stack or show an error dialog.
 */
package com.dralavia.sdk.ui.productDetails.miveTro

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.monki.monkispace.R
import app.dialog2.SingleDialogHolder
import app.dialog2.createFragmentErrorDialog
import app.ui.extensions.getThemeColor
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight
import app.ui.extensions.collectFlow
import androidx.navigation.fragment.findNavController
import mivetro.CloseEffect
import mivetro.NavigateBackEffect
import mivetro.PostCodeEffect
import mivetro.PostCodeScreen
import mivetro.MiveTroViewModel
import androidx.compose.material.Surface
import androidx.core.view.WindowCompat
import app.theme.SlTheme

class MiveTroFragment : BottomSheetDialogFragment() {

    private val navigator: SingleDialogHolder = SingleDialogHolder()
    private val viewModel: MiveTroViewModel by viewModels()

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)

        // The colour is resolved from the activity theme before the window is touched, so it is
        // ready to be assigned below.
        val navBarColor = requireActivity().getThemeColor(R.attr.slColorSurfacePrimary)

        // If the dialog has no window, all of the styling below is skipped.
        dialog.window?.let { window ->
            window.setStatusBarsLight(false)
            window.setNavigationBarsLight(true)
            window.navigationBarColor = navBarColor
            // Passing false lets content draw behind the system bars, so the Compose content must
            // handle insets itself.
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast in onViewCreated relies on this view always being a ComposeView.
        return ComposeView(requireContext())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // React to navigation effects emitted by the view model
        collectFlow(viewModel.navigationDestinations) { navAction: PostCodeEffect ->
            when (navAction) {
                NavigateBackEffect -> {
                    findNavController().navigateUp()
                }
                // The error dialog is built with both arguments null and shown through the
                // navigator holder.
                CloseEffect -> navigator.showDialog(
                    createFragmentErrorDialog(null, null)
                )
            }
        }

        (view as ComposeView).setContent {
            SlTheme {
                Surface {
                    // The bound method reference lets the screen post actions without holding the
                    // view model.
                    PostCodeScreen(
                        viewModel::postViewAction,
                        viewModel.currentState
                    )
                }
            }
        }
    }
}
