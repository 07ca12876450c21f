/*
 * Bottom sheet for picking a store, with a country wheel, a store wheel, a location button and a
 * submit button. User input reaches the view model as StorePickerAction posts. The view model
 * answers through two flows collected in onViewCreated. navigationDestinations carries one-off
 * events that play the submit animation, show dialogs or navigate to basket clearing. state drives
 * the progress bar and the contents of the wheels. The view model is scoped to this fragment and
 * built from the optional store id in the navigation arguments.
 */
package com.dralavia.sdk.internal.ui.store

import app.analytics.AnalyticsReporter
import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.hm.monki.monkispace.R
import com.dralavia.sdk.ui.clearBasket.ClearBasketData
import app.dialog2.SingleDialogHolder
import app.dialog2.createFragmentErrorDialog
import app.dialog2.createRetryDialog
import app.ui.extensions.getThemeColor
import extensions.appSettingsIntent
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight
import app.ui.extensions.collectFlow
import app.navigation.navigateSafely
import app.navigation.Screen
import app.nav.DismissAnimationListener
import app.nav.QuantityPickerListener
import app.nav.SecondaryPickerListener
import app.nav.SpinnerBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.nav.StorePickerFragmentArgs
import app.nav.StorePickerToClearBasketAction
import app.nav.StoreViewModelFactory
import storepicker.ViewAnimatorListener
import widgets.setPickerValues

open class StorePickerFragment : SpinnerBottomSheet() {

    private val navArgs: StorePickerFragmentArgs by navArgs()
    internal val viewModel by viewModels<StorePickerViewModel> {
        // Needs the fragment to be attached when first read, because activity!! throws otherwise;
        // the store id is null when the arguments hold no StorePickerNavArgs.
        StoreViewModelFactory(activity!!.application, navArgs.navArgs?.storeId)
    }

    /**
     * Registered as a property so it exists before the fragment starts, as the result API
     * requires. Either location granted finds the closest store; none offers the settings.
     */
    internal val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // The result maps each requested permission to whether it was granted, so coarse granted
        // with fine refused still counts as granted.
        viewModel.postViewAction(if (true in it.values) StorePickerAction.FindClosestStore else StorePickerAction.LocationPermissionDenied)
    }

    /**
     * All three dialog events are shown through this one holder.
     */
    private val navigator = SingleDialogHolder()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val context = requireActivity()
        // Theme surface colour, reused below as the navigation bar colour of the sheet's window.
        @ColorInt val fallback = context.getThemeColor(R.attr.slColorSurfacePrimary)

        dialog.window?.apply {
            setStatusBarsLight(false)
            setNavigationBarsLight(true)
            navigationBarColor = fallback
        }

        return dialog
    }

    final override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so each return to the sheet logs the screen
        // again.
        AnalyticsReporter.logScreen(Screen.StorePicker)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps each wheel from cycling from its last entry back to its first.
        binding.spinnerNumberPicker1.wrapSelectorWheel = false
        binding.spinnerNumberPicker2.wrapSelectorWheel = false

        binding.spinnerNumberPicker1.setOnValueChangedListener(QuantityPickerListener(this))
        binding.spinnerNumberPicker2.setOnValueChangedListener(SecondaryPickerListener(this))
        binding.locationButton.setOnClickListener {
            // Both location permissions go in one request, so the result callback above sees both
            // in one map.
            permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
        }
        binding.submitButton.setOnClickListener {
            // A null value marks a plain tap; ClearBasketAction posts the same action with the
            // basket value instead.
            viewModel.run { postViewAction(StorePickerAction.SubmitClicked(null)) }
        }

        collectFlow(viewModel.navigationDestinations) { event ->
            when (event) {
                is StorePickerEvent.Submit -> {
                    // Fade out the label while tinting the button, then pop the check icon in.
                    @ColorInt val color = requireContext().getThemeColor(R.attr.colorPrimary)
                    // The fade runs for 150 ms and the scale for 300 ms; played in sequence, the
                    // whole effect takes 450 ms.
                    val fadeSet = AnimatorSet().apply {
                        duration = 150L
                        playTogether(
                            ObjectAnimator.ofFloat(binding.submitText, "alpha", 0f),
                            ObjectAnimator.ofArgb(binding.submitButton, "backgroundColor", color),
                        )
                    }
                    val scaleSet = AnimatorSet().apply {
                        duration = 300L
                        // A tension of 4 makes the icon swell past full size before it settles at
                        // scale 1.
                        interpolator = OvershootInterpolator(4f)
                        playTogether(
                            ObjectAnimator.ofFloat(binding.submitIcon, "scaleX", 1f),
                            ObjectAnimator.ofFloat(binding.submitIcon, "scaleY", 1f),
                        )
                    }
                    animatorSet.playSequentially(fadeSet, scaleSet)
                    // Disabled before the animation starts, so the button can't be tapped again
                    // while it plays.
                    binding.submitButton.isEnabled = false
                    // Passes the event's navigateToMain flag, which is false unless the view model
                    // set it.
                    animatorSet.addListener(DismissAnimationListener(this, event.navigateToMain))
                    animatorSet.addListener(ViewAnimatorListener())
                    animatorSet.start()
                }

                is StorePickerEvent.PermissionSettingsDialog -> {
                    navigator.showDialog(
                        AlertDialog.Builder(requireContext(), R.style.SL_Widget_AlertDialog)
                            .setTitle(R.string.slEmpty)
                            .setMessage(R.string.sl_locationPermission_error_text)
                            .setPositiveButton(R.string.sl_locationPermission_openSettings_action) { _, _ ->
                                startActivity(appSettingsIntent(requireContext()))
                                // The sheet closes once the settings screen has been launched.
                                dismiss()
                            }
                            .create()
                    )
                }

                is StorePickerEvent.ErrorDialog -> {
                    navigator.showDialog(createFragmentErrorDialog(null, null))
                }

                is StorePickerEvent.RetryDialog -> {
                    // RetryAction runs this event's onRetry whenever the dialog calls it.
                    navigator.showDialog(createRetryDialog(RetryAction(event)))
                }

                is StorePickerEvent.ClearBasket -> {
                    // The clear basket screen gets the event's basket value, plus a
                    // ClearBasketAction that submits again with that value.
                    navigateSafely(
                        StorePickerToClearBasketAction(
                            ClearBasketData(
                                event.value,
                                ClearBasketAction(this@StorePickerFragment, event),
                            )
                        ),
                    )
                }
            }
        }
        // Each emitted state sets the visibility of the progress bar and the wheels; only Picker
        // fills the wheels, and any other state leaves them as they are.
        collectFlow(viewModel.state) { viewState ->
            if (viewState == StorePickerState.InitialState) {
                binding.storeProgressbar.isVisible = true
                // INVISIBLE hides the wheels but keeps their space in the layout, unlike GONE.
                binding.spinnerNumberPicker1.visibility = View.INVISIBLE
                binding.spinnerNumberPicker2.visibility = View.INVISIBLE
            } else if (viewState == StorePickerState.LoadingState) {
                binding.storeProgressbar.isVisible = false
                binding.spinnerNumberPicker1.visibility = View.INVISIBLE
                binding.spinnerNumberPicker2.visibility = View.INVISIBLE
            } else if (viewState is StorePickerState.Picker) {
                binding.storeProgressbar.isVisible = viewState.isLoading
                // The country wheel is removed from the layout when there are fewer than two
                // countries; for example, a single country gives GONE.
                binding.spinnerNumberPicker1.visibility = if (viewState.countries.size > 1) View.VISIBLE else View.GONE
                binding.spinnerNumberPicker2.visibility = View.VISIBLE

                // An empty country list leaves the wheel's previous values in place.
                if (viewState.countries.isNotEmpty()) {
                    binding.spinnerNumberPicker1.setPickerValues(viewState.countries, viewState.selectedIndexes.country)
                }
                // The region is appended unless it equals the name, ignoring case: name Oslo with
                // region OSLO shows Oslo, while name Storgata with region Oslo shows Storgata,
                // Oslo.
                val stores = viewState.stores.map { store -> store.name.takeIf { it.equals(store.region, ignoreCase = true) } ?: "${store.name}, ${store.region}" }
                binding.spinnerNumberPicker2.setPickerValues(stores, viewState.selectedIndexes.store)
            }
        }
    }
}
