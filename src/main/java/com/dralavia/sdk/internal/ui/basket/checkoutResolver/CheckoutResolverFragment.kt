/*
 * Shows a bottom-sheet dialog whose content is a Compose CheckoutResolverView, and turns the view
 * model's navigation events into moves. User actions reach the view model through postViewAction.
 * The view model's navigationDestinations stream is collected here: BACK pops this destination,
 * CHECKOUT follows the checkoutResolverToCheckout action, and SIGNUP is sent as a session event.
 * The window's bar styling is set in onCreateDialog, which runs before any view exists.
 */
package com.dralavia.sdk.internal.ui.basket.checkoutResolver

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import checkoutresolverui.BACK
import checkoutresolverui.CHECKOUT
import checkoutresolverui.CheckoutResolverView
import checkoutresolverui.CheckoutResolverViewModel
import checkoutresolverui.SIGNUP
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.monki.monkispace.R
import app.ui.extensions.collectFlow
import androidx.navigation.fragment.findNavController
import app.navigation.navigateSafely
import app.config.Navigator
import app.config.SlSessionState
import app.theme.SlTheme
import app.ui.extensions.getThemeColor
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight

internal class CheckoutResolverFragment : BottomSheetDialogFragment() {

  private val viewModel: CheckoutResolverViewModel by viewModels()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)

    // The colour comes from a theme attribute of the host activity, so it follows whichever theme
    // that activity uses.
    val surfaceColor = requireActivity().getThemeColor(R.attr.slColorSurfacePrimary)
    dialog.window?.let { window ->
      window.setStatusBarsLight(false)
      window.setNavigationBarsLight(true)
      window.navigationBarColor = surfaceColor
    }

    return dialog
  }

  /**
   * This returns a bare ComposeView, and onViewCreated casts the view back to ComposeView, so
   * returning any other view type would make that cast fail.
   */
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View = ComposeView(requireContext())

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Handle navigation events
    collectFlow(viewModel.navigationDestinations) { destination ->
      when (destination) {
        BACK -> findNavController().navigateUp()
        CHECKOUT -> navigateSafely(ActionOnlyNavDirections(R.id.checkoutResolverToCheckout))
        // SIGNUP does not use this fragment's NavController. It goes through the shared session's
        // event helper instead.
        SIGNUP -> SlSessionState.eventHelper.navigate(Navigator.Destination.SignupDestination)
      }
    }
    (view as ComposeView).setContent {
      SlTheme {
        Surface {
          // The fragment passes no view state here, only the action callback, so anything the
          // screen shows must come from inside CheckoutResolverView.
          CheckoutResolverView(
              onAction = viewModel::postViewAction,
          )
        }
      }
    }
  }
}
