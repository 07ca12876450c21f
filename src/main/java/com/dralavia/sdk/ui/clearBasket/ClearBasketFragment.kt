/*
 * Shows the clear-basket bottom sheet. It reads ClearBasketData from the navigation arguments,
 * seeds the view model's state with its value, and renders ClearBasketScreen inside a ComposeView.
 * It then reacts to navigation actions that the view model emits. onCreateDialog sets up the
 * window before the view exists, and onViewCreated depends on onCreateView returning a
 * ComposeView.
 */
package com.dralavia.sdk.ui.clearBasket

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
import app.clearbasket.ui.BackAction
import app.clearbasket.ui.ClearAction
import app.clearbasket.ui.ClearBasketFragmentArgs
import app.clearbasket.ui.ClearBasketState
import app.clearbasket.ui.GenericErrorDialogAction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.monki.monkispace.R
import app.dialog2.SingleDialogHolder
import app.dialog2.createFragmentErrorDialog
import app.ui.extensions.getThemeColor
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight
import kotlinx.coroutines.flow.update
import app.ui.extensions.collectFlow
import app.theme.SlTheme

class ClearBasketFragment : BottomSheetDialogFragment() {

    private val navArgs by navArgs<ClearBasketFragmentArgs>()
    private val viewModel: ClearBasketViewModel by viewModels()
    /**
     * Shows the generic error dialog when the view model emits GenericErrorDialogAction.
     */
    private val navigator = SingleDialogHolder()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        val context = requireActivity()
        val navigationBarColor = context.getThemeColor(R.attr.slColorSurfacePrimary)

        bottomSheetDialog.window?.let {
            it.setStatusBarsLight(false)
            it.setNavigationBarsLight(true)
            it.setNavigationBarColor(navigationBarColor)
            // Lets the sheet draw behind the system bars, so the Compose content has to deal with
            // insets itself.
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }

        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onViewCreated casts the view back to ComposeView, so this must stay a ComposeView.
        return ComposeView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val value = navArgs.clearBasketData.value
        // Replaces whatever state the view model held with a fresh ClearBasketState each time the
        // view is created, including after a configuration change.
        viewModel.mutableState.update { ClearBasketState(value) }

        collectFlow(viewModel.navigationDestinations) { action ->
            when (action) {
                ClearAction -> {
                    // The sheet is popped before the callback runs. If the arguments came back
                    // from a parcel, the callback is the empty lambda that createFromParcel
                    // substitutes.
                    findNavController().popBackStack()
                    navArgs.clearBasketData.onToasterClose()
                }

                BackAction -> findNavController().popBackStack()
                GenericErrorDialogAction -> {
                    // Both arguments are passed as null, so the dialog is built with no specific
                    // content.
                    navigator.showDialog(createFragmentErrorDialog(null, null))
                }
            }
        }

        (view as ComposeView).setContent {
            SlTheme {
                Surface {
                    ClearBasketScreen(
                        postViewAction = viewModel::postViewAction,
                        viewState = viewModel.state,
                    )
                }
            }
        }
    }
}
