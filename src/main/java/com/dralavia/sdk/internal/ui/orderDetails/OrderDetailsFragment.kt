/*
 * Shows the details of one order in a Compose view and turns the view model's one-shot side
 * effects into URL opening or navigation. When the view is created, the fragment passes the order
 * id from its navigation arguments to the view model and starts the first load. It then sets the
 * Compose content and collects the view model's destination flow.
 */
package com.dralavia.sdk.internal.ui.orderDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.purchaseHistory.PurchaseHistoryQrCodeNavArgs
import app.ui.extensions.openUrl
import app.orderview.OrderDetailsFragmentArgs
import app.orderview.PurchaseHistoryToQrCode
import app.navigation.navigateSafely
import app.theme.SlTheme
import app.ui.extensions.collectFlow

internal class OrderDetailsFragment : Fragment() {

    /**
     * The view model is scoped to this fragment through viewModels, so its state and its action
     * collector outlive view recreation.
     */
    val viewModel by viewModels<OrderDetailsViewModel>()
    private val navArgs by navArgs<OrderDetailsFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is an empty ComposeView. onViewCreated casts it back and fills it, so returning
        // any other view type would fail there.
        return ComposeView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val orderId = navArgs.navArgs.orderId
        // Refresh and reload actions read this field and do nothing while it is null, so it must
        // be set before the screen can send them.
        viewModel.orderId = orderId
        // This runs on every view creation, so coming back to the screen fetches the order again
        // without showing the refreshing flag.
        viewModel.loadOrderItem(orderId, isRefresh = false)

        (view as ComposeView).setContent {
            SlTheme {
                OrderDetailsScaffoldLambda(this@OrderDetailsFragment)()
            }
        }

        // A receipt effect without a receiptUrl is ignored, and URL effects open nothing while the
        // fragment has no context. The two QR effects differ only in the title string and the code
        // passed as storeWithAddress, where a null code becomes an empty string.
        collectFlow(viewModel.navigationDestinations) { sideEffect ->
            when (sideEffect) {

                is OrderDetailsSideEffect.ShowReceiptEffect ->
                    sideEffect.receipt.receiptUrl?.let { receiptUrl ->
                        context?.openUrl(receiptUrl)
                    }

                is OrderDetailsSideEffect.OpenUrlEffect ->
                    context?.openUrl(sideEffect.url)

                is OrderDetailsSideEffect.OpenPickupQrCodeEffect ->
                    navigateSafely(
                        PurchaseHistoryToQrCode(
                            navArgs = PurchaseHistoryQrCodeNavArgs(
                                title = requireContext().getString(R.string.sl_orderHistory_orderStatusReadyForPickup_label),
                                storeWithAddress = sideEffect.pickupCode.orEmpty(),
                                orderNo = sideEffect.orderNo,
                                qrCode = sideEffect.qrCode
                            )
                        )
                    )
                is OrderDetailsSideEffect.OpenReceiptQrCodeEffect ->
                    navigateSafely(
                        PurchaseHistoryToQrCode(
                            navArgs = PurchaseHistoryQrCodeNavArgs(
                                title = requireContext().getString(R.string.sl_orderHistory_orderStatusReturn_label),
                                storeWithAddress = sideEffect.receiptCode.orEmpty(),
                                orderNo = sideEffect.orderNo,
                                qrCode = sideEffect.qrCode
                            )
                        )
                    )
                // The none effect closes this screen by popping the back stack.
                OrderDetailsSideEffect.OrderDetailsSideEffectNone -> findNavController().popBackStack()
            }

        }
    }
}
