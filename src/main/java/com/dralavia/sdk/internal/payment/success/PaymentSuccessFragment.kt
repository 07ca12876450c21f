/*
 * Shows the checkout success screen as Compose content inside a plain ComposeView. onViewCreated
 * first seeds the view model's UI state from the navigation arguments and the current device time.
 * It then subscribes to the view model's navigation events, and finally sets Compose content that
 * renders uiState and posts user actions back through postViewAction. A navigation event either
 * opens the basket through the session's event helper or opens order details built from a copy of
 * the incoming order arguments.
 */
package com.dralavia.sdk.internal.payment.success

import app.analytics.AnalyticsReporter
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.extensions.collectFlow
import formatting.timeFormat12h
import formatting.timeFormat24h
import java.util.Calendar
import kotlinx.coroutines.flow.update
import app.navigation.navigateSafely
import app.checkout.nav.Basket
import app.checkout.nav.CheckoutSuccessScreen
import app.checkout.nav.PaymentSuccessFragmentArgs
import app.checkout.nav.PaymentSuccessToOrderDetails
import app.checkout.nav.PaymentSuccessViewModel
import app.checkout.nav.ShowPurchaseDate
import app.basket2.Price
import app.config.SlSessionState
import app.config.Navigator
import app.navigation.Screen
import app.theme.SlTheme

internal class PaymentSuccessFragment : Fragment() {

    private val viewModel: PaymentSuccessViewModel by viewModels()
    private val navArgsDelegate: PaymentSuccessFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Returns an empty ComposeView; its content is set in onViewCreated, which casts the view
        // back to ComposeView.
        return ComposeView(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs it again.
        AnalyticsReporter.logScreen(Screen.CheckoutSuccess)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navArgs = navArgsDelegate.args
        // The purchase time is taken from the device clock when the view is created, not from the
        // arguments, so recreating the view recomputes it.
        val calendar = Calendar.getInstance()
        // Time of the successful payment, in the user's preferred clock format
        val time = if (DateFormat.is24HourFormat(requireContext())) {
            timeFormat24h.format(calendar.time)
        } else {
            timeFormat12h.format(calendar.time)
        }
        // A missing currency becomes an empty string, but it is only used when a total is present.
        val currency = navArgs.orderDetailsArgs.currency ?: ""
        // copy keeps every field not listed here; basketPrice stays null when total is null.
        viewModel.mutableUiState.update { state ->
            state.copy(
                purchasedItems = navArgs.orderDetailsArgs.items,
                basketPrice = navArgs.orderDetailsArgs.total?.let { Price(it, currency) },
                userEmail = navArgs.userEmail,
                checkoutType = navArgs.orderDetailsArgs.checkoutType,
                dateOfPurchase = time,
            )
        }

        collectFlow(viewModel.navigationDestinations) {
            when (it) {
                // Basket goes through the session-wide event helper, while ShowPurchaseDate
                // navigates with this fragment.
                Basket -> {
                    SlSessionState.eventHelper.navigate(
                        Navigator.Destination.BasketDestination
                    )
                }
                is ShowPurchaseDate -> {
                    // Only purchaseDate (from the event) and screen are overridden; all other
                    // order details pass through unchanged to PaymentSuccessToOrderDetails.
                    navArgsDelegate.args.orderDetailsArgs.copy(
                        purchaseDate = it.date,
                        screen = Screen.CheckoutSuccessList
                    ).let(
                        ::PaymentSuccessToOrderDetails
                    ).also {
                        navigateSafely(it)
                    }
                }
            }
        }


        // This cast relies on onCreateView returning a ComposeView.
        with(view as ComposeView) {
            setContent {
                SlTheme {
                    Surface {
                        CheckoutSuccessScreen(
                            viewModel.uiState,
                            viewModel::postViewAction
                        )
                    }
                }
            }
        }
    }
}
