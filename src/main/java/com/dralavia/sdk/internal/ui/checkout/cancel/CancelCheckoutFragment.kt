/*
 * Shows the cancel-checkout confirmation as a bottom sheet and turns the view model's navigation
 * effects into back-stack changes or an error sheet. The view model is built with the activity's
 * default factory. The Compose content gets this fragment through CancelCheckoutDialogHost. The
 * effect collection starts in onViewCreated, before the content is set, so effects are handled as
 * soon as the view exists.
 */
package com.dralavia.sdk.internal.ui.checkout.cancel

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.monki.monkispace.R
import app.dialog2.SingleDialogHolder
import app.dialog2.createBottomSheetErrorDialog
import app.ui.extensions.getThemeColor
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight
import app.ui.extensions.collectFlow
import app.theme.SlTheme

internal class CancelCheckoutFragment : BottomSheetDialogFragment() {
  val viewModel by viewModels<CancelCheckoutViewModel>(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
  private val navigationLauncher = SingleDialogHolder()

  /**
   * The window is null-checked, so the bar styling and the brand-secondary navigation bar colour
   * are skipped when the dialog has no window.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).also { dialog ->
      val color = requireActivity().getThemeColor(com.hm.monki.monkispace.R.attr.slColorBrandSecondary)
      dialog.window?.apply {
        setNavigationBarsLight(true)
        setStatusBarsLight(false)
        navigationBarColor = color
      }
    }
  }

  /**
   * The view returned here is an empty ComposeView. onViewCreated casts it back to ComposeView to
   * set its content, so this must stay a ComposeView.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ) = ComposeView(requireContext())

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    collectFlow(viewModel.navigationDestinations) { action ->
      when (action) {
        // Inclusive pop removes checkoutFragment as well, so cancelling leaves the whole checkout
        // flow. Where checkout is its host's start (a checkout-only store), the host starts over.
        CancelCheckoutEffect.Cancel -> findNavController().run {
          popBackStack(R.id.checkoutFragment, true)
          if (currentDestination == null) navigate(graph.id)
        }
        // Back pops only this sheet and returns to the checkout screen underneath.
        CancelCheckoutEffect.Back -> findNavController().popBackStack()
        CancelCheckoutEffect.Retry -> {
          // On the error sheet, retry runs the cancel request again. Its cancel goes through
          // closeDialog, which emits Back and dismisses this sheet.
          navigationLauncher.showDialog(
            createBottomSheetErrorDialog(
              onRetry = { viewModel.cancelCheckout() },
              onCancel = { viewModel.closeDialog() },
            ),
          )
        }
      }
    }

    (view as ComposeView).setContent {
      SlTheme {
        CancelCheckoutDialogHost(this)()
      }
    }
  }
}
