/*
 * Bottom sheet that renders the product toaster with Compose and turns the view model's events
 * into navigation. The nav arguments feed both the view model factory and the product details
 * route. The view model's uiState drives ToasterSurface, and user actions on it go back through
 * postViewAction. The view model then emits ProductToasterAction values, which onViewCreated
 * collects and handles. onCreateView returns a bare ComposeView, and onViewCreated depends on that
 * when it casts the view to fill in its content.
 */
package com.dralavia.sdk.internal.ui.product.toaster

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.checkout.model.FulfillmentMethod
import app.config.Navigator
import app.config.SlSessionState
import app.dialog2.SingleDialogHolder
import app.dialog2.createFragmentErrorDialog
import app.navigation.navigateSafely
import app.product.toaster.ProductToasterFragmentArgs
import app.product.toaster.ProductToasterViewModelFactory
import app.product.toaster.ProductToasterToScannedProductDetails as ToScannedProductDetailsArgs
import app.theme.SlTheme
import app.ui.extensions.collectFlow as events
import app.ui.extensions.getThemeColor
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs

class ProductToasterFragment : BottomSheetDialogFragment() {

    private val navArgs by navArgs<ProductToasterFragmentArgs>()

    /**
     * Built lazily from the application and the wrapped navArgs.navArgs, so first access needs the
     * fragment attached to an activity.
     */
    private val viewModel by viewModels<ProductToasterViewModel> { ProductToasterViewModelFactory(requireActivity().application, navArgs.navArgs) }
    private val dialogs = SingleDialogHolder()

    /**
     * Matches the navigation bar colour to the theme's primary surface; if the dialog has no
     * window yet, the bar styling is skipped.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).also { dialog ->
        val color = requireActivity().getThemeColor(R.attr.slColorSurfacePrimary)
        dialog.window?.apply {
            setStatusBarsLight(false)
            setNavigationBarsLight(true)
            navigationBarColor = color
        }
    }

    /**
     * The content is set in onViewCreated, which casts this view back to ComposeView, so returning
     * another view type would break that cast.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext())

    @Suppress("LongMethod")
    @SuppressWarnings("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every ProductToasterAction case is handled here, so a new action object makes this when
        // non-exhaustive until it gets a branch.
        events(viewModel.navigationDestinations) { navEffect ->
            when (navEffect) {
                ProductToasterAction.NavigateBack -> {
                    findNavController().navigateUp()
                }
                ProductToasterAction.ShowProductDetails -> {
                    // Product and barcode pass through unchanged, and a missing shopping mode
                    // defaults to FromStore.
                    val productDetailsNavArgs =
                        ProductDetailsNavArgs(
                            product = navArgs.navArgs.product,
                            barcode = navArgs.navArgs.barcode,
                            shoppingMode = navArgs.navArgs.shoppingMode ?: FulfillmentMethod.FromStore,
                        )
                    navigateSafely(ToScannedProductDetailsArgs(productDetailsNavArgs))
                }
                ProductToasterAction.NavigateToScanner -> {
                    // Pops back to the scanner graph and keeps it, then removes the product
                    // details graph inclusively if it is still on the stack. After that, the
                    // session event helper routes on to the basket destination.
                    findNavController().run {
                        popBackStack(R.id.scannerNavGraph, false)
                        popBackStack(R.id.productDetailsNavGraph, true)
                    }
                    SlSessionState.eventHelper.navigate(Navigator.Destination.BasketDestination)
                }
                ProductToasterAction.TrackToasterAction -> {
                    dialogs.showDialog(createFragmentErrorDialog(null, null))
                }
                ProductToasterAction.ReturnToScanner -> {
                    // Keeps the scanner graph as the top entry, then also signals the scanner
                    // destination through the session event helper.
                    findNavController().popBackStack(R.id.scannerNavGraph, false)
                    SlSessionState.eventHelper.navigate(Navigator.Destination.ScannerDestination)
                }
            }
        }
        (view as ComposeView).setContent {
            SlTheme {
                // Reading uiState as Compose state makes the surface recompose whenever the view
                // model publishes a new state.
                val uiState by viewModel.uiState.collectAsState()
                ToasterSurface(uiState, viewModel::postViewAction)
            }
        }
    }
}
