/*
 * Hosts the Explore Compose screen and turns navigation destinations from ExploreViewModel into
 * either nav-graph actions through navigateSafely or destinations and events sent through
 * SlSessionState.eventHelper. In onViewCreated the login routes from the session helper are first
 * copied into uiState, then destination collection starts, and only then is the content set. Each
 * onResume asks the view model for a refresh, so the screen reloads on first show and whenever the
 * user comes back to it.
 */
package com.dralavia.sdk.ui.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import app.config.Navigator
import app.config.SlSessionState
import androidx.fragment.app.Fragment
import app.explore.ui.ExploreNavigateBack
import app.explore.ui.ExploreNoOpAction
import app.explore.ui.ExploreReload
import app.explore.ui.ExploreToProductDetails
import app.explore.ui.ExploreToStorePicker
import app.explore.ui.LoadAction
import app.explore.ui.NoOpAction
import app.explore.ui.OpenLink
import app.explore.ui.ProductDetails
import app.explore.ui.ShowMessage
import logging.Logger
import app.navigation.navigateSafely
import app.theme.SlTheme
import app.ui.extensions.collectFlow
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import com.dralavia.sdk.internal.ui.store.StorePickerNavArgs
import kotlinx.coroutines.flow.update

class ExploreFragment : Fragment() {

    /**
     * The view model is owned by this fragment but built with the activity's default factory.
     */
    internal val viewModel by viewModels<ExploreViewModel>(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext())

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including returning from a screen opened below; tryEmit never
        // suspends.
        viewModel.refreshTrigger.tryEmit(Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The routes are written with an atomic update before content is set, so the first
        // composition already sees them.
        viewModel.uiState.update {
            it.copy(
                postLoginRoute = SlSessionState.sessionHelper.postLoginRoute,
                loginRoute = SlSessionState.sessionHelper.loginRoute
            )
        }
        // Every branch does one thing: with navigation arguments it uses navigateSafely, and
        // otherwise it hands a destination or event to the session event helper.
        collectFlow(viewModel.navigationDestinations) { navDest ->
            when (navDest) {
                is ShowMessage -> {
                    // A destination without args still opens the store picker, just with null
                    // arguments.
                    val args = navDest.args?.let { StorePickerNavArgs(it.storeId) }
                    navigateSafely(ExploreToStorePicker(args))
                }

                NoOpAction -> {
                    SlSessionState.eventHelper.navigate(Navigator.Destination.UserProfileDestination)
                }

                is ProductDetails -> {
                    val args = ProductDetailsNavArgs(navDest.product)
                    navigateSafely(ExploreToProductDetails(args))
                }

                is OpenLink -> {
                    // A URL that contains the app URL as a substring is dispatched as a link
                    // event, any other URL as a search event, and a null URL is only logged.
                    navDest.url?.apply {
                        if (contains(SlSessionState.sessionHelper.appUrl)) {
                            SlSessionState.eventHelper.dispatch(Navigator.NavEvent.LinkEvent(this))
                        } else {
                            SlSessionState.eventHelper.dispatch(Navigator.NavEvent.SearchEvent(this))
                        }
                    } ?: Logger.debug("Failed to open url")
                }

                ExploreNavigateBack -> {
                    navigateSafely(ActionOnlyNavDirections(R.id.exploreToAlneToOptions))
                }

                LoadAction -> {
                    navigateSafely(ActionOnlyNavDirections(R.id.exploreToBrariLix))
                }
                ExploreNoOpAction -> {
                    SlSessionState.eventHelper.navigate(Navigator.Destination.DiscoverDestination)
                }
                ExploreReload -> {
                    SlSessionState.eventHelper.navigate(Navigator.Destination.ScannerDestination)
                }
            }
        }
        (view as ComposeView).apply {
            // Ties disposal of the composition to the view lifecycle, so a recreated view gets a
            // fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            // ExploreDialogLambda returns a composable function, which is invoked here inside
            // SlTheme.
            setContent { SlTheme { ExploreDialogLambda(this@ExploreFragment)() } }
        }
    }
}
