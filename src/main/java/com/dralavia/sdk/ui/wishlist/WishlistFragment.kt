/*
 * Hosts the wishlist screen in a ComposeView and connects it to WishlistViewModel. WishlistScreen
 * draws uiState and sends its actions back to postViewAction. The fragment turns the
 * navigationDestinations the view model sends into fragment navigation or router destinations.
 * Each resume logs the Favourites screen and may rerun the inventory check.
 */
package com.dralavia.sdk.ui.wishlist

import app.analytics.AnalyticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import app.config.Navigator
import app.config.SlSessionState
import app.navigation.navigateSafely
import ui.wishlist.content.WishlistToMoreItemInfo
import ui.wishlist.content.WishlistToProductDetails
import app.theme.SlTheme
import app.navigation.Screen
import app.ui.extensions.collectFlow

internal class WishlistFragment : Fragment() {

    /**
     * Scoped to this fragment by viewModels(), so its state outlives configuration changes.
     */
    private val viewModel: WishlistViewModel by viewModels()

    /**
     * Returns an empty ComposeView, and onViewCreated sets its content.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext())

    override fun onResume() {
        super.onResume()
        AnalyticsReporter.logScreen(Screen.Favourites)
        // Reruns checkInventory only when inventoryJob is non-null; while it is null, resuming
        // starts no check.
        if (viewModel.inventoryJob != null) {
            viewModel.checkInventory()
        }
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collectFlow(viewModel.navigationDestinations) {
            // The bottom sheet receives both the item and its inStock flag, while product details
            // receive only the item, wrapped in ProductDetailsNavArgs.
            when (it) {
                is WishlistViewAction.ItemBottomSheet -> navigateSafely(WishlistToMoreItemInfo(it.item, it.inStock))
                is WishlistViewAction.PDP -> navigateSafely(WishlistToProductDetails(ProductDetailsNavArgs(it.item)))
                // Profile, scanner and explore leave the SDK screens through the router
                // destinations, not fragment navigation actions.
                WishlistViewAction.Profile -> SlSessionState.eventHelper.navigate(Navigator.Destination.UserProfileDestination)
                WishlistViewAction.Scanner -> SlSessionState.eventHelper.navigate(Navigator.Destination.ScannerDestination)
                WishlistViewAction.Explore -> SlSessionState.eventHelper.navigate(Navigator.Destination.ExploreDestination)
            }
        }

        (view as ComposeView).setContent {
            SlTheme {
                Surface {
                    // Reads uiState as Compose state, so every new value recomposes the screen.
                    WishlistScreen(
                        viewState = viewModel.uiState.collectAsState().value,
                        onAction = viewModel::postViewAction,
                    )
                }
            }
        }
    }
}
