/*
 * Shows the profile home and wires its buttons, with rendering and navigation both driven by flows
 * from UserProfileViewModel. onViewCreated sets listeners and static content, then collects
 * stateHolder to redraw the screen and navigator to navigate or show dialogs. Login and sign-up
 * both pass through login(), which a feature flag routes.
 */
package com.dralavia.sdk.internal.ui.profile

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.config.MenuItem2
import app.config.Navigator
import app.config.SlSessionState
import app.di.GlobalActionToStart
import app.payment.profile.PaymentProfileInsetsListener
import app.theme.SlTheme
import app.ui.extensions.collectFlow
import com.hm.monki.monkispace.R
import com.hm.monki.monkispace.databinding.SlFragmentUserProfileBinding
import profile.UserProfileClickListener
import profile.UserProfileLongClickListener
import viewbinding.viewBinding

/**
 * Profile home: the user's name, the signed-in or signed-out menu, log in / sign up or log out.
 */
internal class UserProfileFragment : Fragment(R.layout.sl_fragment_user_profile) {

    // Built by the activity's view-model factory (the DI map supplies its MSAL repository and flags).
    val viewModel by viewModels<UserProfileViewModel>(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    val binding by viewBinding(SlFragmentUserProfileBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Window insets on the root go to PaymentProfileInsetsListener; close and logout clicks
        // both go to UserProfileClickListener, told apart by the number passed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, PaymentProfileInsetsListener(this, 1))
        binding.closeButton.button.setOnClickListener(UserProfileClickListener(0, this))
        binding.logoutButton.setOnClickListener(UserProfileClickListener(1, this))
        binding.signupLayout.loginButton.setOnClickListener { login(Navigator.Destination.LoginDestination) }
        binding.signupLayout.signupButton.setOnClickListener { login(Navigator.Destination.SignupDestination) }
        // The heading's long click is attached only when the view model reports both a debug build
        // and the feature enabled.
        if (viewModel.isDebugBuild && viewModel.isFeatureEnabled) {
            binding.heading.setOnLongClickListener(UserProfileLongClickListener(this))
        }
        // The version label is set once here, not from the state flow.
        binding.versionNumberText.text = SlSessionState.sessionHelper.versionName
        binding.composeView.setContent { SlTheme { UserProfileContent() } }

        // Each state emission redraws the whole screen; the sign-up layout and the logout button
        // are mutually exclusive on isSignedIn.
        collectFlow(viewModel.stateHolder) { state ->
            binding.heading.text = state.userName
            binding.progressBar.isVisible = state.isLoading
            binding.signupLayout.root.isVisible = !state.isSignedIn
            binding.logoutButton.isVisible = state.isSignedIn
            // Clears the menu first so a new state replaces the old rows instead of appending
            // duplicates.
            binding.menuLayout.removeAllViews()
            state.menuItems.forEach { item ->
                binding.menuLayout.addView(
                    if (item is MenuItem2.ClickableItem) {
                        TextView(requireContext()).apply {
                            text = item.name
                            setPadding(0, 24, 0, 24)
                            setOnClickListener { item.onItemClicked() }
                        }
                    } else {
                        View(requireContext()).apply { minimumHeight = 1 }
                    }
                )
            }
        }
        // Start and Back go through the navigation component, Main through the session event
        // helper; both dialogs share the connection error text, but only ShowActionDialog offers
        // retry, which runs the event's onAction, and its cancel does nothing.
        collectFlow(viewModel.navigator) { event ->
            when (event) {
                UserProfileViewModel.Start -> findNavController().navigate(GlobalActionToStart())
                UserProfileViewModel.Main -> SlSessionState.eventHelper.navigate(Navigator.Destination.MainDestination)
                UserProfileViewModel.Back -> findNavController().navigateUp()
                UserProfileViewModel.GenericErrorDialog -> AlertDialog.Builder(requireContext())
                    .setTitle(R.string.sl_general_connection_error_label)
                    .setMessage(R.string.sl_general_connection_error_text)
                    .setPositiveButton(R.string.sl_general_ok_action, null)
                    .show()
                is UserProfileViewModel.ShowActionDialog -> AlertDialog.Builder(requireContext())
                    .setTitle(R.string.sl_general_connection_error_label)
                    .setMessage(R.string.sl_general_connection_error_text)
                    .setPositiveButton(R.string.sl_general_retry_action) { _, _ -> event.onAction() }
                    .setNegativeButton(R.string.sl_general_cancel_action, null)
                    .show()
            }
        }
    }

    /**
     * With the ssoLogin flag set, the view model starts login with the activity and the
     * destination is ignored; otherwise the session event helper navigates to the login or sign-up
     * destination.
     */
    private fun login(destination: Navigator.Destination) {
        if (SlSessionState.sessionHelper.featureFlags.ssoLogin) {
            viewModel.onLoginButtonClicked(requireActivity())
        } else {
            SlSessionState.eventHelper.navigate(destination)
        }
    }
}
