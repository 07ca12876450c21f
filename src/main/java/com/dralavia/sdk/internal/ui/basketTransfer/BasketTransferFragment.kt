package com.dralavia.sdk.internal.ui.basketTransfer

import app.analytics.AnalyticsReporter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.hm.monki.monkispace.R
import app.dialog2.SingleDialogHolder
import app.navigation.Screen
import app.theme.SlTheme
import basket.transfer.ui.BackAction
import basket.transfer.ui.BackClickedAction
import transfer.BasketTransferFragmentArgs
import basket.transfer.ui.ConfirmationDialog
import basket.transfer.ui.ErrorDialog
import basket.transfer.ui.NextCustomerConfirmationDialog
import basket.transfer.ui.ViewAction
import app.ui.extensions.collectFlow

/**
 * The optional onNavigationOverride sees each navigation action first; returning true consumes it
 * and skips the fragment's default handling.
 */
class BasketTransferFragment(
    private val onNavigationOverride: ((ViewAction) -> Boolean)? = null
) : Fragment() {

    private val viewModel by viewModels<BasketTransferViewModel>()
    private val args by navArgs<BasketTransferFragmentArgs>()
    /**
     * All three dialogs are shown through this one holder rather than directly.
     */
    private val dialogShower = SingleDialogHolder()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model observes the fragment's lifecycle from attach until detach; the add and
        // the matching removal in onDetach must stay paired.
        lifecycle.addObserver(viewModel)
    }

    /**
     * The view is returned empty; its Compose content is set in onViewCreated, which casts it back
     * to ComposeView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext())

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this screen from elsewhere logs it again.
        AnalyticsReporter.logScreen(Screen.TransferBasket)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, using the transfer type from the navigation
        // arguments.
        viewModel.startTransfer(args.transferType)
        // The callback is bound to the view lifecycle, so it is removed with the view. A back
        // press is not handled here directly: it becomes BackClickedAction, and navigation happens
        // only if navigationFlow later emits BackAction.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.postViewAction(BackClickedAction)
            }
        })
        // The override may consume a navigation action before the default handling runs
        collectFlow(viewModel.navigationFlow) {
            // Comparing with true covers both a missing override (null) and one that returns
            // false, so both fall through to the default handling.
            if (onNavigationOverride?.invoke(it) != true) {
                when (it) {
                    BackAction -> navigateUp()
                    NextCustomerConfirmationDialog -> showNextCustomerConfirmation()
                    ErrorDialog -> showUnidentifiedErrorDialog()
                    is ConfirmationDialog -> showConfirmationDialog(it.onConfirm)
                }
            }
        }
        (view as ComposeView).setContent {
            SlTheme {
                BasketRootLambda(
                    viewModel = viewModel,
                )
            }
        }
    }

    /**
     * The Boolean result of navigateUp is passed through but ignored by the caller.
     */
    private fun navigateUp() = findNavController().navigateUp()

    /**
     * Reuses the generic error title and text; the retry button runs the caller's onConfirm.
     */
    private fun showConfirmationDialog(onConfirm: () -> Unit) {
        dialogShower.showDialog(
            AlertDialog.Builder(requireContext(), R.style.SL_Widget_AlertDialog)
                .setTitle(R.string.sl_general_undefinedProblem_error_label)
                .setMessage(R.string.sl_general_undefinedProblem_error_text)
                .apply {
                    setPositiveButton(R.string.sl_general_retry_action) { _, _ -> onConfirm() }
                }.create()
        )
    }

    private fun showNextCustomerConfirmation() {
        dialogShower.showDialog(
            AlertDialog.Builder(requireContext(), R.style.SL_Widget_AlertDialog)
                .setTitle(R.string.sl_basketTransfer_nextConfirmation_label)
                .setMessage(R.string.sl_basketTransfer_nextConfirmation_text)
                .apply {
                    // Confirming calls reset on the view model; cancelling only closes the dialog.
                    setPositiveButton(R.string.sl_general_ok_action) { _, _ ->
                        viewModel.reset()
                    }
                    setNegativeButton(R.string.sl_general_cancel_action) { _, _ -> }
                }.create()
        )
    }

    private fun showUnidentifiedErrorDialog() {
        dialogShower.showDialog(
            AlertDialog.Builder(requireContext(), R.style.SL_Widget_AlertDialog)
                .setTitle(R.string.sl_general_undefinedProblem_error_label)
                .setMessage(R.string.sl_general_undefinedProblem_error_text)
                .apply {
                    // The OK button only closes this dialog.
                    setPositiveButton(R.string.sl_general_ok_action) { _, _ -> }
                }.create()
        )
    }
}
