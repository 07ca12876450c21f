/*
 * Shows a full-screen dialog that asks for camera permission, scans QR codes for a store location,
 * and returns the scanned code to the previous navigation entry. The view model's state chooses
 * between the info layout and the camera layout and sets the body text. Its navigator flow either
 * dismisses the dialog or delivers the result, and its barcode flow feeds a particle effects view.
 * The camera scanner asks isReady and reports detections through onBarcodesDetected, and both go
 * to the view model. The camera starts in onStart or when showScanner turns true, and stops in
 * onStop; every start goes through startCamera, which asks for permission first when it is
 * missing.
 */
package com.dralavia.sdk.internal.ui.checkout.location

import app.analytics.AnalyticsReporter
import android.Manifest
import android.content.Context
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import app.dralavia.FullScreenDialogFragment
import app.dralavia.SoundPlayer
import com.hm.monki.monkispace.R
import com.dralavia.sdk.databinding.SlFragmentCheckoutLocationScannerBinding
import app.config.Environment2 as Environment
import app.config.ScanEvent
import app.config.SlSessionState
import app.ui.extensions.collectFlow as handleWith
import androidx.navigation.fragment.findNavController
import permissions.hasPermission
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ui.listeners.CheckoutLongClickListener
import ui.listeners.InsetsPaddingListener
import barcode2.CameraBarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import app.navigation.Screen
import androidx.transition.AutoTransition
import viewbinding.viewBinding
import app.ui.extensions.clipToCircle

internal class CheckoutLocationScannerFragment :
    FullScreenDialogFragment(R.style.SL_Theme_Base_Dialog),
    CameraBarcodeScanner.BarcodeListener {

    val binding: SlFragmentCheckoutLocationScannerBinding by viewBinding(SlFragmentCheckoutLocationScannerBinding::bind)

    val viewModel: CheckoutLocationScannerViewModel by viewModels()

    /**
     * Lazy because requireContext only works once the fragment is attached; the options limit
     * detection to QR codes.
     */
    private val cameraController by lazy { CameraBarcodeScanner(this,
        BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build(), requireContext()) }

    /**
     * Registered as a field because activity result launchers must be registered before the
     * fragment is created; the granted flag goes to the view model inside the view's lifecycle
     * scope.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        viewLifecycleOwner.lifecycleScope.launch { viewModel.onPermissionGranted(granted = it) }
    }

    /**
     * One transition is shared by every state change, so each visibility swap animates over 300
     * ms.
     */
    private val transition by lazy { AutoTransition().apply { duration = 300L } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SlFragmentCheckoutLocationScannerBinding.bind(
            inflater.inflate(R.layout.sl_fragment_checkout_location_scanner, container, false)
        ).root

    override fun onResume() {
        super.onResume()
        // The screen logged follows the state at resume time: scanner shown gives
        // CheckoutCameraScanner, otherwise CheckoutCameraIntro.
        val screen = if (viewModel.state.value.showScanner) Screen.CheckoutCameraScanner else Screen.CheckoutCameraIntro
        AnalyticsReporter.logScreen(screen = screen)
    }

    override fun onStart() {
        super.onStart()
        // The camera only runs while the scanner layout is shown.
        if (viewModel.state.value.showScanner) startCamera()
    }

    override fun onStop() {
        super.onStop()
        // Uses the same showScanner check as onStart.
        if (viewModel.state.value.showScanner) cameraController.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            closeButton.button.run {
                clipToCircle()
                setOnClickListener { findNavController().popBackStack() }
            }

            infoLayout.actionButton.setOnClickListener { permissionLauncher.launch(Manifest.permission.CAMERA) }

            // The long-click handler is attached only in the DEVELOPMENT environment.
            if (SlSessionState.sessionHelper.environment == Environment.DEVELOPMENT) {
                cameraLayout.cameraView.run {
                    isLongClickable = true
                    setOnLongClickListener(CheckoutLongClickListener(this@CheckoutLocationScannerFragment))
                }
            }
            // COMPATIBLE makes PreviewView draw through a TextureView.
            cameraLayout.viewFinder.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        }

        // Each state emission fades between the info and camera layouts; only a NotFound error
        // switches the body text to the error string, and any other error or none shows the normal
        // text.
        handleWith(viewModel.state) { state ->
            TransitionManager.beginDelayedTransition(binding.root, transition)
            with(binding) {
                infoLayout.root.isVisible = !state.showScanner
                cameraLayout.root.isVisible = state.showScanner
                cameraLayout.bodyText.text = resources.getString(
                    when (state.error) {
                        is CheckoutLocationScannerViewModel.ScanError.NotFound -> R.string.sl_checkoutCameraScanner_body_error_text
                        else -> R.string.sl_checkoutCameraScanner_body_text
                    }
                )
            }
        }

        // The particle view is fed only when the session provides scannerParticles images; the
        // cast requires the scanner view to be a ScannerParticleEffectsView.
        handleWith(viewModel.barcodeFlow) { barcodes ->
            SlSessionState.sessionHelper.images.scannerParticles?.let {
                (binding.cameraLayout.scanner as com.dralavia.sdk.ui.scan.ScannerParticleEffectsView).onBarcodesDetected(barcodes)
            }
        }

        handleWith(viewModel.navigator) { event ->
            when (event) {
                CheckoutLocationScannerViewModel.ScannerDismissed -> findNavController().popBackStack()
                is CheckoutLocationScannerViewModel.LocationFound -> {
                    SoundPlayer.play(context, ScanEvent.SCAN)
                    // The vibrator is null when the fragment has no context, and the safe call
                    // then skips vibration.
                    val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                    val vibrationEffect = VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE)
                    vibrator?.vibrate(vibrationEffect)
                    // Hand the scanned store id back to the previous screen
                    findNavController()
                        .previousBackStackEntry?.savedStateHandle
                        ?.set("storeId", event.code)
                    // Popping comes after the savedStateHandle write, because once this entry is
                    // popped previousBackStackEntry would point somewhere else.
                    findNavController().popBackStack()
                }
            }
        }

        // Start the camera each time the scanner becomes visible
        handleWith(
            viewModel.state.map { state -> state.showScanner }
                .distinctUntilChanged()
                .filter { it }
        ) { startCamera() }

        // Applies window insets as padding on the root view.
        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsPaddingListener(this, 0))
    }

    /**
     * Detection is gated by the view model through detectBarcodes.
     */
    override fun isReady(): Boolean = viewModel.state.value.detectBarcodes

    /**
     * Detected barcodes are only forwarded here; the view model decides what counts as a location.
     */
    override fun onBarcodesDetected(barcodes: List<CameraBarcodeScanner.Barcode>) {
        viewModel.onDetectedBarcodes(barcodes)
    }

    /**
     * With permission, the camera is bound to viewLifecycleOwner so it follows the view's
     * lifecycle; without it, the request result reaches the view model through permissionLauncher.
     */
    private fun startCamera() {
        if (requireContext().hasPermission(Manifest.permission.CAMERA)) {
            cameraController.startCamera(viewLifecycleOwner, binding.cameraLayout.viewFinder)
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}
