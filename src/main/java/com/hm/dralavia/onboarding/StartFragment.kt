/*
 * Start screen that passes its launch arguments to StartViewModel, seeds its state and launches
 * its onViewCreated work, then turns the view model's navigation events into screen changes or
 * dialogs. The view model fields are set before that work starts, so they are already in place
 * when it runs. Main and Basket events are routed to the instant, VelnoRo or plain main screen, as
 * chosen by getOnboardingState. Dialogs go through a single SingleDialogHolder.
 */
package com.hm.dralavia.onboarding

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.hm.monki.monkispace.R
import com.hm.dralavia.databinding.StartBinding
import com.hm.dralavia.menu.instant.TabDestination
import app.navigation.hasDestination
import app.ui.extensions.collectFlow
import app.config.SlSessionState
import app.dialog2.SingleDialogHolder
import com.google.android.gms.common.wrappers.InstantApps
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.navigation.navigateSafely
import app.login.FragmentInsetsListener
import app.login.StartDismissListener
import app.login.StartFragmentArgs
import app.login.StartToMainArgs
import app.login.StartToMainInstantArgs
import app.login.StartToMainVelnoRoArgs
import app.login.StartViewState
import viewbinding.viewBinding

class StartFragment : Fragment(R.layout.start) {
  val binding by viewBinding(StartBinding::bind)

  val navArgs: StartFragmentArgs by navArgs()

  internal val viewModel: StartViewModel by viewModels()

  val dialogManager = SingleDialogHolder()

  val navController by lazy { findNavController() }

  /**
   * Read from the "popBackStackToMain" argument and false when there are no arguments. When true
   * and the main destination is already present, the fragment pops back to it instead of pushing a
   * new copy.
   */
  var popBackStackToMain = false

  // Decides which main destinations the start screen leads to.
  fun getOnboardingState(): InstallStatus =
    if (InstantApps.isInstantApp(requireActivity())) {
      // The instant check runs first, so an instant app never reaches the VelnoRo flag.
      InstallStatus.Instant
    } else if (SlSessionState.isVelnoRoEnabled()) {
      InstallStatus.Installed(true)
    } else {
      InstallStatus.Installed(false)
    }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val launchArgs = LaunchArgs(
      verificationCode = arguments?.getString("verificationCode"),
      userToken = arguments?.getString("userToken"),
      storeId = arguments?.getString("storeId"),
      transferSessionId = arguments?.getString("transferSessionId")
    )
    val args = navArgs
    viewModel.launchArgs = launchArgs
    // runBlocking holds the calling (main) thread until setInitialState returns. Its result is
    // stored as persistedToken before onViewCreated is launched below.
    viewModel.persistedToken = runBlocking { viewModel.setInitialState() }
    viewModel.isBusy = args.skipOnboardingLogin
    // Seeds a loading state before the view model's work begins.
    viewModel.mutableViewState.value = StartViewState(isLoading = true)

    arguments?.let {
      popBackStackToMain = it.getBoolean("popBackStackToMain")
    }

    // Runs in viewModelScope rather than the view's lifecycle. The retry dialog below relaunches
    // this same call.
    viewModel.viewModelScope.launch {
      viewModel.onViewCreated()
    }

    collectFlow(viewModel.uiState) {
      binding.progressBar.isVisible = it.isLoading
    }

    collectFlow(viewModel.navigator) { destination ->
      when (destination) {
        is StartViewModel.NavigationEvent.OnboardingIntro -> navigateSafely(ActionOnlyNavDirections(R.id.startToOnboardingIntro))
        is StartViewModel.NavigationEvent.OnboardingStore -> {
          // The deep link path carries whether the previously selected store disappeared.
          val deepLink = Uri.parse("android-app://com.dralavia.sdk/onboardingStore/${destination.previousStoreDisappeared}")
          // For example, previousStoreDisappeared = true gives a path ending in
          // onboardingStore/true.
          navController.navigate(deepLink)
        }
        is StartViewModel.NavigationEvent.OnboardingLogin -> {
          val deepLink = Uri.parse("android-app://com.dralavia.sdk/onboardingLogin")
          navController.navigate(deepLink)
        }
        is StartViewModel.NavigationEvent.Main -> {
          val onboardingState = getOnboardingState()
          // checkoutOnly overrides the install status, so the same screen is used for instant and
          // installed apps.
          if (destination.checkoutOnly) {
            // popBackStack with inclusive false removes everything above the existing destination
            // and keeps it. If hasDestination reports it missing, a fresh navigation is made
            // instead.
            if (popBackStackToMain && navController.hasDestination(R.id.mainCheckoutOnlyFragment)) {
              findNavController().popBackStack(R.id.mainCheckoutOnlyFragment, false)
            } else {
              navigateSafely(ActionOnlyNavDirections(R.id.startToMainCheckoutOnly))
            }
          } else {
            when (onboardingState) {
              is InstallStatus.Instant -> {
                if (popBackStackToMain && navController.hasDestination(R.id.mainInstantFragment)) {
                  findNavController().popBackStack(R.id.mainInstantFragment, false)
                } else {
                  // When no existing screen is reused, each variant opens on its default tab:
                  // EXPLORE for instant, DISCOVER for VelnoRo, and EXPLORE with a null second
                  // argument for the plain main screen.
                  navigateSafely(StartToMainInstantArgs(TabDestination.EXPLORE))
                }
              }
              is InstallStatus.Installed -> {
                if (onboardingState.isVelnoRo) {
                  if (popBackStackToMain && navController.hasDestination(R.id.mainVelnoRoFragment)) {
                    findNavController().popBackStack(R.id.mainVelnoRoFragment, false)
                  } else {
                    navigateSafely(StartToMainVelnoRoArgs(com.hm.dralavia.menu.velnoRo.TabDestination.DISCOVER))
                  }
                } else {
                  if (popBackStackToMain && navController.hasDestination(R.id.mainFragment)) {
                    findNavController().popBackStack(R.id.mainFragment, false)
                  } else {
                    navigateSafely(StartToMainArgs(com.hm.dralavia.menu.TabDestination.EXPLORE, null))
                  }
                }
              }
            }
          }
        }
        is StartViewModel.NavigationEvent.Basket -> {
          // Unlike Main, the Basket event always navigates forward and never pops back. It opens
          // the BASKET tab of whichever main screen getOnboardingState picks.
          val onboardingState = getOnboardingState()
          when (onboardingState) {
            is InstallStatus.Instant -> navigateSafely(StartToMainInstantArgs(TabDestination.BASKET))
            is InstallStatus.Installed -> {
              if (onboardingState.isVelnoRo) {
                navigateSafely(StartToMainVelnoRoArgs(com.hm.dralavia.menu.velnoRo.TabDestination.BASKET))
              } else {
                navigateSafely(StartToMainArgs(com.hm.dralavia.menu.TabDestination.BASKET, null))
              }
            }
          }
        }
        is StartViewModel.NavigationEvent.ClaimBasketErrorDialog -> {
          AlertDialog.Builder(requireContext(), R.style.SL_Widget_AlertDialog).apply {
            setMessage(R.string.sl_basket_claim_error_label)
            // OK only dismisses the dialog. The StartDismissListener then receives this fragment
            // when the dialog closes.
            setPositiveButton(R.string.sl_general_ok_action) { _, _ -> }
            setOnDismissListener(StartDismissListener(this@StartFragment))
          }.create().let { dialogManager.showDialog(it) }
        }
        is StartViewModel.NavigationEvent.RetryErrorDialog -> {
          AlertDialog.Builder(requireContext(), R.style.SL_Widget_AlertDialog).apply {
            setTitle(R.string.sl_general_connection_error_label)
            setMessage(R.string.sl_general_connection_error_text)
            setPositiveButton(R.string.sl_general_retry_action) { _, _ ->
              viewModel.viewModelScope.launch { viewModel.onViewCreated() }
            }
            // The dialog cannot be cancelled, so the user must press retry to leave it.
            setCancelable(false)
          }.create().let { dialogManager.showDialog(it) }
        }
        is StartViewModel.NavigationEvent.VerificationFailedDialog -> {
          AlertDialog.Builder(requireContext(), R.style.SL_Widget_AlertDialog).apply {
            setTitle(R.string.sl_general_connection_error_label)
            setMessage(R.string.sl_loginFailed_body_error_text)
            // OK only dismisses, and no listener is attached, so no further step follows from this
            // dialog.
            setPositiveButton(R.string.sl_general_ok_action) { _, _ -> }
          }.create().let { dialogManager.showDialog(it) }
        }
      }
    }

    // Window insets are handled by FragmentInsetsListener with this fragment and 0.
    ViewCompat.setOnApplyWindowInsetsListener(view, FragmentInsetsListener(this, 0))
  }

  /**
   * Each field is a nullable string taken from the fragment arguments. A missing key or missing
   * arguments leaves it null.
   */
  data class LaunchArgs(
    val verificationCode: String? = null,
    val userToken: String? = null,
    val storeId: String? = null,
    val transferSessionId: String? = null
  )
}
