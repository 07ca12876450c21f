/*
 * Shows a receipt in a Compose view, filling the receipt view model's state with either a URL from
 * the navigation arguments or HTML fetched through the view model. The UI renders from that state,
 * and collected navigation events pop the screen when the view model reports a dismissal.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.orders.PurchaseReceiptFragmentArgs
import app.theme.SlTheme
import app.ui.extensions.collectFlow

public class PurchaseReceiptFragment : Fragment() {

    internal val viewModel: PurchaseReceiptViewModel by viewModels()

    internal val navArgs: PurchaseReceiptFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext())

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Show the receipt from its URL if there is one, otherwise load it by date, store and number.
        val receiptUrl = navArgs.navArgs.receiptUrl
        if (receiptUrl != null) {
            viewModel.stateFlow.update {
                it.copy(isLoading = false, webViewData = ReceiptContent.UrlData(receiptUrl))
            }
        } else {
            val model = viewModel
            // Without a URL, the date, store and number must all be present; a missing one throws
            // here.
            val formattedDate = navArgs.navArgs.formattedDate!!
            val storeId = navArgs.navArgs.storeId!!
            val receiptNumber = navArgs.navArgs.receiptNumber!!
            // Runs in the view model's scope, so the fetch is tied to the view model rather than
            // the view, yet each call to onViewCreated starts a new fetch.
            model.viewModelScope.launch {
                val html = model.lazyActionHandler.fetchReceiptHtml(
                    formattedDate,
                    storeId,
                    receiptNumber
                )
                model.stateFlow.update {
                    it.copy(isLoading = false, webViewData = ReceiptContent.HtmlData(html))
                }
            }
        }

        (view as ComposeView).setContent {

            SlTheme {

                PurchaseReceiptRootLambda(
                    fragment = this
                )()
            }
        }

        // Dismissal events from the view model end here, where the fragment navigates up.
        collectFlow(
            viewModel.navigationDestinations
        ) { navDestination ->

            when (navDestination) {
                PurchaseReceiptEvent.PurchaseReceiptEventDismissed -> {

                    findNavController().navigateUp()
                }
            }
        }
    }
}
