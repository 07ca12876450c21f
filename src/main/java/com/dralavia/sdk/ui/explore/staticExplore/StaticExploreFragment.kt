/*
 * Hosts the static explore screen as a Compose view whose content is bound to the view model's
 * state and action handler. The view model emits destinations on a flow, and the fragment collects
 * them and maps each one to session-level event navigation, nav-graph navigation or a direct
 * callback. On resume, if the current store has tags disabled, a pending claimed basket held in
 * shared session state is consumed once, and it leads to checkout only when further basket,
 * payment and session conditions hold.
 */
package com.dralavia.sdk.ui.explore.staticExplore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import com.hm.monki.monkispace.R
import app.config.Navigator
import app.config.SlSessionState
import app.explore.ui2.ExploreToCheckoutArgs
import app.ui.extensions.collectFlow
import app.navigation.navigateSafely
import app.theme.SlTheme

class StaticExploreFragment : Fragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    internal val viewModel: StaticExploreViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An empty ComposeView is returned here because its content is set in onViewCreated, whose
        // cast depends on this view being a ComposeView.
        return ComposeView(requireContext())
    }

    override fun onResume() {
        super.onResume()
        val state = viewModel.state.value
        val isTagsDisabled = state.store?.storeTagsDisabled == true
        // Any case where storeTagsDisabled is not true, including a null store, returns early and
        // leaves the pending userDetails in place for a later resume.
        if (!isTagsDisabled) {
            return
        }
        val claimedBasket = SlSessionState.userDetails
        if (claimedBasket != null) {
            val basket = viewModel.repository.basketRepository.activeBasketFlow.value
            // Resume a pending checkout only with a filled basket, Adyen checkout and an active session
            if (!basket?.items.isNullOrEmpty()
                && viewModel.state.value.store?.hasAdyenCheckout() == true
                && !SlSessionState.sessionHelper.activeSessionId.isNullOrEmpty()
            ) {
                viewModel.navigateTo(ExploreAction.Checkout(claimedBasket))
            }
            // Cleared whether or not navigation happened, so this basket is not picked up again on
            // a later resume.
            SlSessionState.userDetails = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as ComposeView).setContent {
            SlTheme {
                Surface {
                    exploreScreen(viewModel.state, viewModel::postViewAction)
                }
            }
        }
        // Each ExploreAction subtype has its own branch here, so any new subtype needs a matching
        // branch.
        collectFlow(viewModel.navigationDestinations) { destination ->
            when (destination) {
                is ExploreAction.Scanner -> {
                    SlSessionState.eventHelper.navigate(Navigator.Destination.ScannerDestination)
                }

                is ExploreAction.StorePicker -> {
                    navigateSafely(
                        ActionOnlyNavDirections(R.id.exploreToStorePicker),
                    )
                }

                is ExploreAction.Profile -> {
                    SlSessionState.eventHelper.navigate(Navigator.Destination.UserProfileDestination)
                }

                is ExploreAction.Checkout -> {
                    navigateSafely(
                        ExploreToCheckoutArgs(
                            destination.claimedBasket
                        )
                    )
                }

                is ExploreAction.MenuItemAction -> {
                    destination.action()
                }
            }
        }
    }
}
