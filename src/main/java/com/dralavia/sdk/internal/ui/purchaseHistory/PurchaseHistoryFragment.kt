/*
 * Shows the purchase history screen with Compose, and the same fragment serves the refunds view
 * when the getRefunds nav argument is true. That flag is copied into the view model before the
 * content is composed. The view model's navigation events are mapped to a back step, the receipt
 * screen or the order details screen. A screen-view analytics event is logged on every resume, and
 * the flag selects which screen name is sent.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import app.analytics.AnalyticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dralavia.sdk.internal.ui.orderDetails.PurchaseHistoryOrderDetailsNavArgs
import app.ui.extensions.collectFlow
import app.navigation.navigateSafely
import app.orders.PurchaseHistoryFragmentArgs
import app.orders.PurchaseHistoryToOrderDetailsAction
import app.orders.PurchaseHistoryToReceiptAction
import app.navigation.Screen
import app.theme.SlTheme

internal class PurchaseHistoryFragment : Fragment() {
    /**
     * Internal rather than private, as is navArgs, so code outside the class, such as
     * PurchaseHistorySurface, can reach them.
     */
    internal val viewModel by viewModels<PurchaseHistoryViewModel>()
    internal val navArgs by navArgs<PurchaseHistoryFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        return ComposeView(requireContext())
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the view model always follows the current nav argument
        // before the surface reads it.
        viewModel.receiptFlag = navArgs.getRefunds
        viewModel.updateLoading(false)

        (view as ComposeView).setContent {
            SlTheme() {
                // The fragment itself is passed in rather than separate state and callbacks.
                PurchaseHistorySurface(this@PurchaseHistoryFragment)
            }
        }

        collectFlow(viewModel.navigationDestinations) { event ->
            when(event){
                // Matched by equality, without "is", because BackEvent is used as a single value;
                // the other two events carry data.
                PurchaseHistoryNavEvent.BackEvent -> {
                    findNavController().popBackStack()
                }
                is PurchaseHistoryNavEvent.ReceiptEvent -> {
                    navigateSafely(PurchaseHistoryToReceiptAction(event.receiptNavArgs))
                }
                is PurchaseHistoryNavEvent.UrlEvent -> {
                    // Only the event's url is carried into the order details arguments.
                    navigateSafely(
                        PurchaseHistoryToOrderDetailsAction(
                            PurchaseHistoryOrderDetailsNavArgs(
                                event.url
                            )
                        )
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Placed in onResume, so returning from the receipt or order details screen logs the view
        // again. For example, getRefunds true logs ProfileReturns.
        if (navArgs.getRefunds) {
            AnalyticsReporter.logScreen(Screen.ProfileReturns)
        } else {
            AnalyticsReporter.logScreen(Screen.ProfilePurchases)
        }
    }


}
