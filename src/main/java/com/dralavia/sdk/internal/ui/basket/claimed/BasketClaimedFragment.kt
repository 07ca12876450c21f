/*
 * Shows a bottom-sheet dialog for a claimed basket that arrives as a navigation argument. When the
 * view is created, it works out a transfer type from the basket's action and writes it into the
 * view model's state. It then collects navigationFlow, either closing the sheet or opening
 * checkout with the same basket. Finally it renders BasketClaimedScreen from that state, with user
 * actions sent back to postViewAction. The window bar styling is applied earlier, in
 * onCreateDialog.
 */
package com.dralavia.sdk.internal.ui.basket.claimed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import basket.claimed.BasketClaimedFragmentArgs
import basket.claimed.BasketClaimedScreen
import basket.claimed.BasketClaimedToCheckoutDirections
import basket.claimed.BasketClaimedViewModel
import basket.claimed.GoToCheckoutAction
import basket.claimed.ProceedAction
import basket.claimed.TransferType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.data.SlTransferBasketAction
import app.ui.extensions.collectFlow
import androidx.navigation.fragment.findNavController
import app.navigation.navigateSafely
import app.theme.SlTheme
import app.ui.extensions.getThemeColor
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight

class BasketClaimedFragment : BottomSheetDialogFragment() {
  private val viewModel: BasketClaimedViewModel by viewModels()
  /**
   * The navigation args are resolved lazily from the fragment's arguments, so they are first read
   * in onViewCreated.
   */
  private val navArgs: BasketClaimedFragmentArgs by navArgs()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)

    // Unlike the checkout resolver sheet, this one tints the navigation bar with the brand
    // secondary colour, not the primary surface colour.
    val brandColor = requireActivity().getThemeColor(R.attr.slColorBrandSecondary)
    dialog.window?.let { window ->
      window.setNavigationBarsLight(true)
      window.setStatusBarsLight(false)
      window.navigationBarColor = brandColor
    }

    return dialog
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View = ComposeView(requireContext())

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val claimedBasket = navArgs.claimedBasket
    val currentState = viewModel.currentState
    // Only SlTransferBasketAction.Checkout maps to PayNow, and every other action value falls to
    // Transfer.
    val transferType = when (claimedBasket.action) {
      SlTransferBasketAction.Checkout -> TransferType.PayNow
      else -> TransferType.Transfer
    }
    // copy keeps all other fields of the current state and replaces only transferType. Because
    // this runs on every onViewCreated, including after recreation, the value is re-derived from
    // the args each time.
    viewModel.state.value = currentState.copy(transferType = transferType)

    // Handle navigation events
    collectFlow(viewModel.navigationFlow) { action ->
      when (action) {
        // ProceedAction just pops the sheet and passes no result back.
        ProceedAction -> findNavController().navigateUp()
        // The checkout direction reads navArgs.claimedBasket again when the event arrives and
        // forwards that same basket.
        GoToCheckoutAction -> navigateSafely(
            BasketClaimedToCheckoutDirections(navArgs.claimedBasket)
        )
      }
    }
    (view as ComposeView).setContent {
      SlTheme {
        Surface {
          // The screen gets the current state.value together with postViewAction, which handles
          // its user input.
          BasketClaimedScreen(
              viewState = viewModel.state.value,
              postViewAction = viewModel::postViewAction,
          )
        }
      }
    }
  }
}
