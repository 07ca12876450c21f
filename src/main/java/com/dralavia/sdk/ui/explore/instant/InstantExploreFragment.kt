/*
 * Hosts the instant explore screen in a ComposeView under SlTheme and turns the view model's
 * navigation destinations into navigation. onCreateView returns an empty ComposeView, and
 * onViewCreated fills it and starts collecting destinations. Each destination type is handled
 * differently: navigate up, go to the scanner through the session event helper, open the store
 * picker through the nav graph, dispatch a refresh event, or run a menu item's own action.
 */
package com.dralavia.sdk.ui.explore.instant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.hm.monki.monkispace.R
import app.config.Navigator
import app.config.SlSessionState
import app.ui.extensions.setStatusBarsLight
import app.navigation.navigateSafely
import app.theme.SlTheme
import app.ui.extensions.collectFlow

internal class InstantExploreFragment : Fragment() {
    /**
     * Scoped to this fragment, so the view model survives configuration changes but not removal of
     * the fragment.
     */
    internal val viewModel: InstantExploreViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Content is set later in onViewCreated, and the cast there relies on this view being a
        // ComposeView.
        return ComposeView(requireContext())
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the light status bar styling comes back when returning from
        // another screen.
        requireActivity().window.setStatusBarsLight(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as ComposeView).setContent {
            SlTheme {
                // InstantExploreRootContent returns a composable function, which is invoked here
                // immediately.
                InstantExploreRootContent(fragment = this)()
            }
        }
        // Idle leaves the screen by navigating up, and Download dispatches a refresh event (the app install).
        collectFlow(viewModel.navigationDestinations) {
            when (it) {
                is InstantExploreEvent.Idle -> {
                    findNavController().navigateUp()
                }
                is InstantExploreEvent.Scan -> {
                    // Scanner navigation goes through the shared session event helper instead of
                    // this fragment's nav controller.
                    SlSessionState.eventHelper.navigate(Navigator.Destination.ScannerDestination)
                }
                is InstantExploreEvent.ChangeStore -> {
                    // Store picker is reached through the nav graph action from this destination.
                    navigateSafely(ActionOnlyNavDirections(R.id.exploreToStorePicker))
                }
                is InstantExploreEvent.Download -> {
                    SlSessionState.eventHelper.dispatch(Navigator.NavEvent.RefreshEvent)
                }
                is InstantExploreEvent.MenuItem2 -> {
                    // The menu item's callback runs on the collecting side, not in the view model.
                    it.action.invoke()
                }
            }
        }
    }
}
