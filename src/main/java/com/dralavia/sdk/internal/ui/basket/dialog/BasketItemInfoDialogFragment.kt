/*
 * Shows a basket item's details in a bottom sheet whose content is built with Compose. Navigation
 * arguments give the basket item and x-for-y information to a factory, which builds the view
 * model. The view model's state drives the rendered content, and its navigation flow pops the
 * sheet. The dialog window's system bars are styled before the content view is created.
 */
package com.dralavia.sdk.internal.ui.basket.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.monki.monkispace.R
import app.ui.extensions.getThemeColor
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight
import basket.dialog.BasketItemInfoDialogFragmentArgs
import basket.dialog.BasketItemInfoViewModelFactory
import app.ui.extensions.collectFlow
import app.theme.SlTheme

internal class BasketItemInfoDialogFragment : BottomSheetDialogFragment() {
    private val argsViewModel by navArgs<BasketItemInfoDialogFragmentArgs>()

    internal val viewModel by viewModels<BasketItemInfoDialogViewModel> {
        // This factory lambda runs only when the view model is first accessed. Because activity is
        // force-unwrapped, the fragment must be attached at that point.
        val application = activity!!.application

        BasketItemInfoViewModelFactory(
            application,
            argsViewModel.basketItem,
            argsViewModel.xForYInformation
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet's window gets light navigation bars, non-light status bars, and a navigation
        // bar color taken from the theme's primary surface attribute.
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        val context = requireActivity()
        val colorSystemBar =
            context.getThemeColor(R.attr.slColorSurfacePrimary)
        // If the dialog has no window, all the bar styling is skipped.
        bottomSheetDialog.window?.apply {
            setNavigationBarsLight(true)
            setStatusBarsLight(false)
            navigationBarColor = colorSystemBar
        }
        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is returned empty here. Its content is set in onViewCreated, which casts the
        // view back to ComposeView.
        return ComposeView(requireContext())
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // We observe navigation actions coming from the viewmodel
        collectFlow(viewModel.navigationDestinations) { destination ->
            when (destination) {
                // Back pops this dialog off the navigation back stack, which dismisses the sheet.
                DialogEffect.Back -> {
                    findNavController().popBackStack()
                }
            }
        }

        (view as ComposeView).setContent {
            SlTheme {
                BasketItemInfoScaffold(this@BasketItemInfoDialogFragment).Content()
            }
        }
    }
}
