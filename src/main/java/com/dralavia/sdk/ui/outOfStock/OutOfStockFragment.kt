/*
 * Shows the out-of-stock screen as a bottom sheet drawn with Compose that the user cannot dismiss.
 * Navigation arguments supply the checkout flag for the screen and the callback for an emptied
 * basket. The screen sends user actions to the view model through postViewAction and renders its
 * uiState. The view model answers with navigation destinations, which onViewCreated collects to
 * close the sheet or to show a dialog that can retry opening the basket.
 */
package com.dralavia.sdk.ui.outOfStock

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.monki.monkispace.R
import app.dialog2.SingleDialogHolder
import app.dialog2.createBottomSheetErrorDialog
import app.ui.extensions.collectFlow
import outofstock.Back
import outofstock.OpenBasketAction
import outofstock.OutOfStockFragmentArgs
import outofstock.OutOfStockScreen
import outofstock.OutOfStockViewModel
import app.theme.SlTheme
import app.ui.extensions.getThemeColor
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight

class OutOfStockFragment : BottomSheetDialogFragment() {

    private val viewModel by viewModels<OutOfStockViewModel>()

    private val navArgs by navArgs<OutOfStockFragmentArgs>()
    /**
     * Every dialog raised by an OpenBasketAction is shown through this one holder.
     */
    private val activityLauncher = SingleDialogHolder()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window styling is applied to the dialog that the bottom sheet base class creates,
        // before that dialog is returned.
        return super.onCreateDialog(savedInstanceState).apply {
            val backgroundColor = requireActivity().getThemeColor(R.attr.slColorSurfacePrimary)
            window?.run {
                setStatusBarsLight(false)
                setNavigationBarsLight(true)
                navigationBarColor = backgroundColor

                // Lets the sheet's content draw behind the system bars instead of being inset by
                // the window.
                WindowCompat.setDecorFitsSystemWindows(this, false)
            }

            // Back presses and outside taps cannot dismiss the sheet, so it closes only through
            // navigateUp.
            this@OutOfStockFragment.isCancelable = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns a bare ComposeView; onViewCreated casts the view back to ComposeView to set its
        // content, so the two must stay the same type.
        return ComposeView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collectFlow(viewModel.navigationDestinations) { navAction ->
            when (navAction) {
                is Back -> {
                    findNavController().navigateUp()
                    // The callback runs only after the sheet has been popped and the view model
                    // reports an empty basket; if the arguments came through a parcel, it is the
                    // no-op from OutOfStock.
                    if (navAction.basketIsEmpty) {
                        navArgs.outOfStock.onEmptyBasket()
                    }
                }

                is OpenBasketAction -> {
                    // Retry calls the action's own onOpenBasket again, while cancel only closes
                    // the sheet.
                    activityLauncher.showDialog(
                        createBottomSheetErrorDialog(onRetry = {
                            navAction.onOpenBasket()
                        }, onCancel = {
                            findNavController().navigateUp()
                        })
                    )
                }
            }
        }

        (view as ComposeView).setContent {
            SlTheme {
                Surface {
                    // inCheckout is read directly from the arguments, while the state and actions
                    // go through the view model.
                    OutOfStockScreen(
                        viewModel::postViewAction,
                        viewModel.uiState,
                        navArgs.outOfStock.inCheckout
                    )
                }
            }
        }
    }
}
