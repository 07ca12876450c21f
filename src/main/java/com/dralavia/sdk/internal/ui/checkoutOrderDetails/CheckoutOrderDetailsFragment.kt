/*
 * Shows order details in a bottom sheet dialog whose content is drawn with Compose. onCreateDialog
 * removes the background dim, lights the status and navigation bars, routes keys to
 * BackKeyListener, and locks the sheet fully expanded and non-cancelable. onViewCreated starts the
 * view model's setup with the navigation args, pops the back stack when the view model emits
 * CloseAction, and installs the Compose content. onResume logs the screen name whenever the args
 * carry one.
 */
package com.dralavia.sdk.internal.ui.checkoutOrderDetails

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsReporter
import app.privacy.BackKeyListener
import app.ui.extensions.collectFlow
import app.ui.checkoutOrderDetails.CheckoutOrderDetailsFragmentArgs
import app.ui.checkoutOrderDetails.CheckoutOrderDetailsViewModel
import app.ui.checkoutOrderDetails.CloseAction
import app.ui.checkoutOrderDetails.onViewCreatedCoroutine
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight
import app.theme.SlTheme
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

internal class CheckoutOrderDetailsFragment : BottomSheetDialogFragment() {
    private val navArgs: CheckoutOrderDetailsFragmentArgs by navArgs()
    internal val viewModel by viewModels<CheckoutOrderDetailsViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.setOnKeyListener(BackKeyListener(this, 1))

            dialog.window?.run {
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setStatusBarsLight(true)
                setNavigationBarsLight(true)
            }

            (dialog as BottomSheetDialog).behavior.run {
                // Skipping the collapsed state, forcing expanded and disabling drag keeps the
                // sheet open at full height, so the user cannot drag it away.
                skipCollapsed = true
                isDraggable = false
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            // Outside taps cannot close the dialog, so closing runs through the CloseAction
            // handling in onViewCreated.
            isCancelable = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext())

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs it again.
        navArgs.args.screen?.let { AnalyticsReporter.logScreen(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.run {
            // Launched in viewModelScope, so it is cancelled only when the view model is cleared,
            // not when the view is destroyed, and it starts again each time the view is recreated.
            viewModelScope.launch { onViewCreatedCoroutine(navArgs.args) }
        }

        collectFlow(viewModel.navigationDestinations) {
            // Any other destination is ignored here.
            if (it == CloseAction) {
                findNavController().popBackStack()
            }
        }
        (view as ComposeView).setContent {
            SlTheme {
                CheckoutScreenContent(this@CheckoutOrderDetailsFragment)
            }
        }
    }
}
