/*
 * Runs a camera barcode scanner screen. It starts the camera once camera permission is granted,
 * passes detected barcodes to ScannerViewModel, and turns the view model's navigation actions into
 * navigation, dialogs, sound and vibration. View-model UI state drives the scanner text, the store
 * and error content, and a long-press list of barcodes. Call order matters: onStart starts the
 * camera or asks for permission, onResume sets the text and registers the destination listener,
 * onPause removes that listener, and onStop stops the camera.
 */
package com.dralavia.sdk.ui.scan

import app.navigation.ShopAction
import app.navigation.Screen
import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.camera.view.PreviewView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import barcode2.CameraBarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import com.hm.monki.monkispace.R
import com.dralavia.sdk.databinding.SlFragmentScannerBinding
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import com.dralavia.sdk.internal.ui.product.toaster.ProductToasterNavArgs
import extensions.appSettingsIntent
import app.ui.extensions.collectFlow
import app.checkout.model.FulfillmentMethod
import kotlinx.coroutines.flow.update
import app.navigation.navigateSafely
import permissions.hasPermission
import app.config.ScanEvent
import app.config.Navigator
import app.config.SlSessionState
import app.dralavia.SoundPlayer
import app.analytics.AnalyticsReporter
import app.ui.extensions.RoundRectOutlineProvider
import app.ui.extensions.clipToCircle
import app.ui.extensions.ColorResolver
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight
import ui.shouldShowCameraPermissionRationale
import ui.startApplication
import viewbinding.viewBinding
import app.scanner.ScannerViewModel
import ui.scanner.ScannerToClearBasket
import ui.scanner.ScannerToProductToaster
import ui.scanner.ScannerToScannedProductDetails

/**
 * Acts as the scanner's barcode listener, so detections and readiness checks come back into this
 * fragment.
 */
internal class ScannerFragment : Fragment(), CameraBarcodeScanner.BarcodeListener {

    val binding by viewBinding(SlFragmentScannerBinding::bind)

    val viewModel: ScannerViewModel by viewModels()

    /**
     * Built on first use, which is when the camera starts or stops. Because it calls
     * requireContext, that first use must happen while the fragment is attached. Only the five
     * listed formats are decoded.
     */
    private val cameraController by lazy {
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_EAN_13,
                Barcode.FORMAT_ITF,
                Barcode.FORMAT_DATA_MATRIX,
                Barcode.FORMAT_QR_CODE,
                Barcode.FORMAT_UPC_A
            )
            .build()
        CameraBarcodeScanner(this, options, requireContext())
    }

    private val navController: NavController by lazy { findNavController() }

    /**
     * Navigation calls this listener immediately when it is added with a current destination, and
     * again on every later change. So claimOrClear runs on each resume on this screen and whenever
     * the back stack returns here.
     */
    private val backStackListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (destination.id == R.id.scannerFragment) viewModel.claimOrClear()
    }

    /**
     * Each batch replaces the view model's scannedBarcodes value. The particle overlay gets the
     * batch only when the session provides scanner particle images, and the cast expects the
     * particles view to be a ScannerParticleEffectsView.
     */
    override fun onBarcodesDetected(barcodes: List<CameraBarcodeScanner.Barcode>) {
        viewModel.scannedBarcodes.value = barcodes
        SlSessionState.sessionHelper.images.scannerParticles?.let {
            (binding.particles as ScannerParticleEffectsView).onBarcodesDetected(barcodes)
        }
    }

    /**
     * Only inflates and returns the root; the viewBinding delegate binds the same view again when
     * binding is first read.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SlFragmentScannerBinding.bind(
        inflater.inflate(R.layout.sl_fragment_scanner, container, false)
    ).root

    /**
     * Paired with the add in onResume, so the listener is never registered twice and stays silent
     * while the screen is not in front.
     */
    override fun onPause() {
        navController.removeOnDestinationChangedListener(backStackListener)
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing false means a denied request is not asked again here, which avoids a request
        // loop; a grant starts the camera.
        when (requestCode) {
            SCANNER_PERMISSION_REQUEST_CODE -> startCameraOrRequestPermission(requestPermission = false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Shows the settings shortcut only when camera access is missing and no rationale is due,
        // leaving system settings as the place to grant it.
        binding.scannerOpenSettings.isVisible =
            !requireContext().hasPermission(Manifest.permission.CAMERA) &&
                !requireActivity().shouldShowCameraPermissionRationale()
        val context = requireContext()
        // With permission, the velnoRo label wins when enabled; otherwise a random session message
        // is picked, and it is null for an empty list. Without permission, the camera access text
        // is used.
        val text = if (context.hasPermission(Manifest.permission.CAMERA)) {
            if (SlSessionState.isVelnoRoEnabled()) {
                context.getString(R.string.sl_scanner_velnoRo_label)
            } else {
                SlSessionState.sessionHelper.texts.scannerMessages.randomOrNull()
            }
        } else {
            context.getString(R.string.sl_scanner_cameraAccess_text)
        }

        viewModel.uiStateView.update {
            it.copy(scannerText = text)
        }

        // Registering here rather than in onCreate keeps the listener tied to the resumed state
        // that onPause ends.
        AnalyticsReporter.logScreen(Screen.Scanner)
        // Register backstack listener
        navController.addOnDestinationChangedListener(backStackListener)
    }

    override fun onStart() {
        super.onStart()
        // Runs after onViewCreated, so binding.viewFinder and viewLifecycleOwner exist when the
        // camera binds to them.
        startCameraOrRequestPermission(requestPermission = true)
        // The overlay theme tells whether the system bars need light or dark icons.
        val isStatusBarLight =
            ColorResolver.resolveBoolean(requireContext(), R.attr.slScannerOverlayIsAppearanceLight)
        // Navigation bar icons are always set to the dark-bar style, while the status bar follows
        // the overlay theme attribute.
        requireActivity().window.setNavigationBarsLight(false)
        requireActivity().window.setStatusBarsLight(isStatusBarLight)
    }

    override fun onStop() {
        // Also reached after the camera was stopped for product details, so stop is called a
        // second time on that path.
        super.onStop()
        // Shuts down camera
        cameraController.stop()
    }

    /**
     * Every way of closing the dialog, the OK button included, reaches onErrorDialogDismissed
     * through the dismiss listener.
     */
    fun showErrorDialog() {
        AlertDialog.Builder(requireContext(), R.style.SL_Widget_AlertDialog)
            .setTitle(R.string.sl_general_undefinedProblem_error_label)
            .setMessage(R.string.sl_general_undefinedProblem_error_text)
            .setPositiveButton(R.string.sl_general_ok_action) { dialog, _ -> dialog.dismiss() }
            .setOnDismissListener {
                viewModel.onErrorDialogDismissed()
            }
            .show()
    }

    /**
     * Uses the nullable context, so a detached fragment gets no vibration. The one-shot lasts
     * VIBRATION milliseconds, which is 300, at the default amplitude.
     */
    fun vibrateOnScan() {
        // With sound and vibrate
        SoundPlayer.play(context, ScanEvent.SCAN)
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        vibrator?.vibrate(
            VibrationEffect.createOneShot(
                VIBRATION,
                VibrationEffect.DEFAULT_AMPLITUDE
            )
        )
    }

    /**
     * The camera binds to the view lifecycle, so it must be called only between onViewCreated and
     * view destruction.
     */
    fun startCameraOrRequestPermission(requestPermission: Boolean) {
        if (requireContext().hasPermission(Manifest.permission.CAMERA)) {
            cameraController.startCamera(
                viewLifecycleOwner,
                binding.viewFinder
            )
        } else if (requestPermission) {
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                SCANNER_PERMISSION_REQUEST_CODE
            )
        }
    }

    /**
     * Maps each view-model action to one UI reaction; unlisted actions are ignored.
     */
    private fun onNavigationEvent(
        action: ScannerViewModel.ScannerAction
    ) {
        when (action) {
            ScannerViewModel.ScannerAction.Back -> {
                findNavController().popBackStack()
            }
            ScannerViewModel.ScannerAction.BackWithScanFeedback -> {
                vibrateOnScan()
                findNavController().popBackStack()
            }
            is ScannerViewModel.ScannerAction.ProductDetails -> {
                vibrateOnScan()
                val processedBarcode = action.processedBarcode
                val products = action.product

                AnalyticsReporter.logEvent(ShopAction.ViewItem(products), null)
                // The camera is stopped before leaving for product details; the toaster branch
                // below leaves it running.
                cameraController.stop()

                val navArgs = ProductDetailsNavArgs(
                    products,
                    processedBarcode,
                    true,
                    FulfillmentMethod.InStore,
                )
                navigateSafely(
                    ScannerToScannedProductDetails(navArgs)
                )
            }
            is ScannerViewModel.ScannerAction.ProductToaster -> {
                vibrateOnScan()
                val product = action.product
                val processedBarcode = action.processedBarcode
                val navArgs = ProductToasterNavArgs(
                    null,
                    product,
                    FulfillmentMethod.InStore,
                    processedBarcode,
                    null
                )
                navigateSafely(
                    ScannerToProductToaster(
                        navArgs
                    )
                )
            }
            ScannerViewModel.ScannerAction.StorePicker -> {
                navigateSafely(ActionOnlyNavDirections(R.id.scannerToStorePicker))
            }
            is ScannerViewModel.ScannerAction.ErrorDialog -> when (action.error) {
                // Parse failures and basket claim failures show the same generic dialog; any other
                // reason shows nothing.
                ScannerViewModel.ErrorReason.FailedToParseBarcode,
                ScannerViewModel.ErrorReason.FailedToParseQrCode -> showErrorDialog()
                ScannerViewModel.ErrorReason.BasketClaimFailed -> showErrorDialog()
                else -> {}
            }
            is ScannerViewModel.ScannerAction.SelectStoreRetryDialog -> {
                // Retry calls selectStore again with the same store. Cancelling with back or an
                // outside touch leaves the scanner instead, and a retry that fails again produces
                // a new dialog.
                AlertDialog.Builder(
                    requireContext(),
                    R.style.SL_Widget_AlertDialog
                )
                    .setTitle(R.string.sl_general_undefinedProblem_error_label)
                    .setMessage(R.string.sl_general_undefinedProblem_error_text)
                    .setPositiveButton(R.string.sl_general_retry_action) { _, _ ->
                        viewModel.selectStore(action.store)
                    }
                    .setOnCancelListener {
                        val navController = findNavController()
                        navController.popBackStack()
                    }
                    .show()
            }
            is ScannerViewModel.ScannerAction.Basket -> {
                vibrateOnScan()
                // Pops back to the scanner graph while keeping the graph itself on the stack, then
                // asks the session to open the basket.
                findNavController().popBackStack(
                    R.id.scannerNavGraph,
                    false
                )
                SlSessionState.eventHelper.navigate(Navigator.Destination.BasketDestination)
            }
            is ScannerViewModel.ScannerAction.OpenSettings -> {
                val context = requireContext()
                // FLAG_ACTIVITY_NEW_TASK lets the settings screen open as its own task, outside
                // this app's back stack.
                val settingsIntent =
                    appSettingsIntent(requireContext()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startApplication(settingsIntent)
            }
            is ScannerViewModel.ScannerAction.ClearBasket -> navigateSafely(
                ScannerToClearBasket(
                    action.scannedBasketShoppingMode
                )
            )
            ScannerViewModel.ScannerAction.Main -> SlSessionState.eventHelper.navigate(Navigator.Destination.MainDestination)
            else -> {}
        }
    }

    /**
     * True only while the scanner is the current destination, so results that arrive after
     * navigating away can be told apart.
     */
    override fun isReady(): Boolean = navController.currentDestination?.id == R.id.scannerFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            closeButton.run {
                clipToCircle()
                setOnClickListener {
                    navController.popBackStack()
                }
            }

            scannerOpenSettings.run {
                clipToOutline = true
                // Together with clipToOutline, this clips the settings button to a rounded
                // rectangle with radius 20f.
                outlineProvider = RoundRectOutlineProvider(this, 20f)
                invalidateOutline()
                setOnClickListener {
                    viewModel.onOpenSettingsClicked()
                }
            }

            // Store content is composed only when a store is present. Error content appears only
            // when showErrorDialog is set and an error exists, and its callback does nothing.
            collectFlow(viewModel.uiStateView) { uiState ->
                uiState.store?.let { storeDetails.setContent { ScannerScreenContent(it, this@ScannerFragment, uiState) } }
                //handle error dialog
                if (uiState.showErrorDialog) {
                    uiState.error?.let { error ->
                        composeView.setContent {
                            BarcodeError(error) {
                                //no-op
                            }
                        }
                    }
                }
                // When the list of fake developer products is non-empty, a long press shows the
                // list in a toast. Setting isLongClickable to false when the list empties blocks
                // the old listener without removing it.
                val processedBarcodes = uiState.availableFakeDeveloperProducts
                val canLongClick = !processedBarcodes.isNullOrEmpty()
                scannerBarcodeIndicator.isLongClickable = canLongClick
                if (canLongClick) {
                    scannerBarcodeIndicator.setOnLongClickListener {
                        Toast.makeText(
                            requireContext(),
                            processedBarcodes.orEmpty().joinToString(),
                            Toast.LENGTH_LONG
                        ).show()
                        true
                    }
                }
            }
            // COMPATIBLE mode makes the CameraX preview use a TextureView, which clips and layers
            // like ordinary views.
            viewFinder.implementationMode = PreviewView.ImplementationMode.COMPATIBLE

            collectFlow(viewModel.uiStateView) {
                // A null scannerText leaves the previously shown text in place.
                text.text = it.scannerText ?: return@collectFlow
            }
            collectFlow(viewModel.navigator) {
                onNavigationEvent(it)
            }

            //handle system bar insets
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Pads the root by the top and bottom system bars. The insets are returned
                // unconsumed so child views still receive them.
                binding.root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
                insets
            }
        }
    }

    private companion object {
        /**
         * Only read back in onRequestPermissionsResult to recognise this fragment's own camera
         * request.
         */
        const val SCANNER_PERMISSION_REQUEST_CODE = 1000
        const val VIBRATION = 300L
    }
}
