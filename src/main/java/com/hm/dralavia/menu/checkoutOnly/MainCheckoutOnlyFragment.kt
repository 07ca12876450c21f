/*
 * Inflates a layout, makes the system bars light on each start, and, once the view exists,
 * registers handlers on the shared session event helper. Those handlers send requests for the
 * discover, basket or explore destinations to the main destination instead. No state is kept; the
 * redirection exists only after onViewCreated has run.
 */
package com.hm.dralavia.menu.checkoutOnly

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.hm.dralavia.databinding.FragmentMainCheckoutOnlyBinding
import app.config.Navigator.Destination
import app.config.SlSessionState.requireRepositoryProvider as appRepositoryProvider
import app.config.SlSessionState
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight

class MainCheckoutOnlyFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentMainCheckoutOnlyBinding
            .inflate(inflater, container, false)
            .root
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart rather than once, so the light bar styling is reapplied whenever this
        // fragment becomes visible again after another screen changed it.
        with(requireActivity().window) {
            setStatusBarsLight(true)
            setNavigationBarsLight(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appRepositoryProvider = appRepositoryProvider()
        val eventHelper = SlSessionState.eventHelper
        // Each registration replaces navigation to a tab that this mode does not offer with a jump
        // to the main destination.
        eventHelper.registerDestination(Destination.DiscoverDestination) {
            SlSessionState.eventHelper.navigate(Destination.MainDestination)
        }
        eventHelper.registerDestination(Destination.BasketDestination) {
            SlSessionState.eventHelper.navigate(Destination.MainDestination)
        }
        eventHelper.registerDestination(Destination.ExploreDestination) {
            SlSessionState.eventHelper.navigate(Destination.MainDestination)
        }
    }
}
