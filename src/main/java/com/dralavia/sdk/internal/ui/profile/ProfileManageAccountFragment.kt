/*
 * Shows the manage-account screen. Two buttons send taps for requesting data and for deleting the
 * account to the view model, and the fragment reacts to two flows it collects from that view
 * model. The navigator flow carries one-off events, and each one becomes an alert dialog. The only
 * dialog action that calls back into the view model is the OK button of the deletion confirmation,
 * which calls onDeleteDataConfirmed. The uiStateHolder flow switches between the progress bar and
 * the input layout and fills both email labels. The layout is inflated in onCreateView, and
 * binding is read only from onViewCreated onward.
 */
package com.dralavia.sdk.internal.ui.profile

import app.analytics.AnalyticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.hm.monki.monkispace.R
import com.dralavia.sdk.databinding.SlFragmentProfileManageAccountBinding
import app.ui.extensions.collectFlow
import app.navigation.Screen
import viewbinding.viewBinding
import com.dralavia.sdk.internal.ui.profile.ProfileManageAccountViewModel as ManageAccountViewModel
import app.ui.extensions.clipToCircle

class ProfileManageAccountFragment : Fragment() {

    /**
     * Bound to the fragment's view, so it is read only once onViewCreated has run.
     */
    internal val binding by viewBinding(SlFragmentProfileManageAccountBinding::bind)

    private val viewModel: ManageAccountViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return SlFragmentProfileManageAccountBinding.bind(
            inflater.inflate(R.layout.sl_fragment_profile_manage_account, container, false)
        ).root
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume rather than once on creation, so coming back to this screen
        // records it again.
        AnalyticsReporter.logScreen(Screen.ProfileManageAccount)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.appBar.closeButton as ImageButton).run {
            clipToCircle()
            // Closing finishes the whole host activity, not just this fragment.
            setOnClickListener { requireActivity().finish() }
        }

        binding.requestMyData.setOnClickListener { viewModel.onRequestMyDataClicked() }
        binding.deleteAccount.setOnClickListener { viewModel.onDeleteMyAccountClicked() }

        // Events carry no payload, so each dialog uses only fixed title and message strings.
        collectFlow(viewModel.navigator) {
            when (it) {
                // This event opens the deletion confirmation. Deletion goes ahead only when OK
                // calls onDeleteDataConfirmed, and Cancel just closes the dialog.
                ManageAccountViewModel.Dismiss -> {
                    AlertDialog.Builder(requireContext(), R.style.SL_Widget_AlertDialog)
                        .setTitle(R.string.sl_profileManageAccount_confirmDeleteMyData_label)
                        .setMessage(R.string.sl_profileManageAccount_confirmDeleteMyData_text)
                        .setPositiveButton(R.string.sl_general_ok_action) { _, _ ->
                            viewModel.onDeleteDataConfirmed()
                        }
                        .setNegativeButton(R.string.sl_general_cancel_action) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
                // A failed delete is reported with a dialog whose only action closes it.
                ManageAccountViewModel.DeleteFailed -> {
                    AlertDialog.Builder(requireContext(), R.style.SL_Widget_AlertDialog)
                        .setTitle(R.string.sl_profileManageAccount_deleteMyData_error_label)
                        .setMessage(R.string.sl_profileManageAccount_deleteMyData_error_text)
                        .setPositiveButton(R.string.sl_general_ok_action) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
                // Tells the user the data request went through, and OK only closes the dialog.
                ManageAccountViewModel.Confirm -> {
                    AlertDialog.Builder(requireContext(), R.style.SL_Widget_AlertDialog)
                        .setTitle(R.string.sl_profileManageAccount_dataRequested_label)
                        .setMessage(R.string.sl_profileManageAccount_dataRequested_text)
                        .setPositiveButton(R.string.sl_general_ok_action) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
                // The data-request error dialog has no action that repeats the request; OK only
                // closes it.
                ManageAccountViewModel.Retry -> {
                    AlertDialog.Builder(requireContext(), R.style.SL_Widget_AlertDialog)
                        .setTitle(R.string.sl_profileManageAccount_dataRequested_error_label)
                        .setMessage(R.string.sl_profileManageAccount_dataRequested_error_text)
                        .setPositiveButton(R.string.sl_general_ok_action) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
            }
        }

        collectFlow(viewModel.uiStateHolder) { state ->
            binding.progressBar.isVisible = state.isLoading
            // isLoading true shows the bar and hides the inputs; gone, unlike invisible, also
            // frees their space. False does the reverse.
            binding.inputLayout.isGone = state.isLoading

            // A null email leaves the labels' current text in place, so a later state without an
            // address does not clear them.
            state.emailAddress?.let {
                binding.emailRequestMyData.text = it
                binding.emailDeleteAccount.text = it
            }
        }

        // Keep the content clear of the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

            // The bottom padding is replaced, not added to, so a 48 px navigation bar sets it to
            // exactly 48 whatever it was before.
            v.updatePadding(bottom = navigationBarHeight)
            // The insets are returned without being consumed, so child views still receive them.
            insets
        }
    }
}
