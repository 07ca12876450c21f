/*
 * Hosts a purchase-history QR code screen that is drawn entirely in Compose. onCreateView returns
 * an empty ComposeView, and onViewCreated fills it with the themed scaffold. The scaffold receives
 * the fragment itself, so it can reach the view model and navigation arguments through it. The
 * view model's navigation stream is also collected here, and its back action pops the navigation
 * stack.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.orders.PurchaseHistoryQrCodeArgs
import app.theme.SlTheme
import app.ui.extensions.collectFlow

internal class PurchaseHistoryQrCodeFragment : Fragment() {

  internal val viewModel: PurchaseHistoryQrCodeViewModel by viewModels()
  internal val navArgs: PurchaseHistoryQrCodeArgs by navArgs()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = ComposeView(requireContext())

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (view as ComposeView).setContent {
      SlTheme {
        PurchaseHistoryQrCodeScaffold(fragment = this)
      }
    }
    collectFlow(viewModel.navigationDestinations) { event: PurchaseHistoryAction ->
      when (event) {
        is PurchaseHistoryAction.BackAction -> findNavController().navigateUp()
      }
    }
  }
}
