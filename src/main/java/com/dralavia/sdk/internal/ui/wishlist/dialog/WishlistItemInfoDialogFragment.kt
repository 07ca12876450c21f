/*
 * Shows a wishlist product's details as a bottom sheet whose content is drawn with Compose. The
 * navigation arguments give the view model factory its product and stock flag. The fragment
 * renders the view model's state and passes user actions back through postViewAction. It pops the
 * back stack when the view model emits Back.
 */
package com.dralavia.sdk.internal.ui.wishlist.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.monki.monkispace.R
import app.ui.extensions.getThemeColor
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight
import app.ui.extensions.collectFlow
import app.theme.SlTheme
import ui.wishlist.dialog.ViewModelFactory
import ui.wishlist.dialog.WishlistItemInfoDialogFragmentArgs

internal class WishlistItemInfoDialogFragment : BottomSheetDialogFragment() {

    private val navArgs: WishlistItemInfoDialogFragmentArgs by navArgs()

    /**
     * The factory runs only when the view model is first created, so the arguments and the host
     * activity are read at that point.
     */
    private val viewModel: WishlistItemInfoDialogViewModel by viewModels {
        ViewModelFactory(
            activity!!.application,
            navArgs.product,
            navArgs.inStock
        )
    }

    /**
     * Styles the system bars on the dialog's own window, because a bottom sheet dialog does not
     * use the activity's window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val navigationBarColor = requireActivity().getThemeColor(R.attr.slColorSurfacePrimary)
        dialog.window?.apply {
            setNavigationBarsLight(true)
            setStatusBarsLight(false)
            setNavigationBarColor(navigationBarColor)
        }
        return dialog
    }

    /**
     * Returns an empty ComposeView; its content is set in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext())


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reacts only to Back by closing this dialog through the navigation controller.
        collectFlow(viewModel.navigationDestinations) { action ->
            if (action == WishlistNavAction.Back) {
                findNavController().popBackStack()
            }
        }

        (view as ComposeView).setContent {
            SlTheme {
                Surface {
                    WishlistItemInfoContent(viewModel.state, viewModel::postViewAction)
                }
            }
        }
    }
}
