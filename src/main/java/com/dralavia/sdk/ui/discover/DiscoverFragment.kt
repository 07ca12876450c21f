/*
 * Hosts the Discover screen in a Compose view and turns view-model navigation events into
 * NavController moves. The view model is built lazily from nav arguments on first access.
 * onViewCreated then starts collecting navigation events and sets the content. That content
 * redraws from the view model's state flow and sends user actions back to it.
 */
package com.dralavia.sdk.ui.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsReporter
import app.discover.DiscoverFragmentArgs
import app.discover.DiscoverToCategories
import app.discover.DiscoverToSearch
import app.discover.DiscoverToStorePicker
import app.discover.DiscoverViewModelFactory
import app.ui.extensions.collectFlow
import kotlinx.coroutines.flow.update
import app.navigation.Screen
import app.theme.SlTheme
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.store.StorePickerNavArgs

class DiscoverFragment : Fragment() {

    private val navArgs: DiscoverFragmentArgs by navArgs()

    /**
     * The delegate runs this factory only on the first access of viewModel, so the nav arguments
     * are read at that point, not at construction.
     */
    private val viewModel: DiscoverViewModel by viewModels {
        DiscoverViewModelFactory(
            requireActivity().application,
            navArgs.searchInitiallyActive,
            navArgs.collection,
            navArgs.topCategoryCode,
        )
    }

    internal fun getDiscoverViewModel(): DiscoverViewModel {
        return viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Returns a bare ComposeView; onViewCreated casts the view back to ComposeView to set its
        // content, so returning another view type breaks that cast.
        return ComposeView(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs it again.
        AnalyticsReporter.logScreen(Screen.Discover)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Handle navigation events from the view model
        collectFlow(getDiscoverViewModel().navigationDestinations) {
            val viewState = getDiscoverViewModel()
            // Update the view state before handling the event
            viewState.currentViewState.update { state ->
                state.copy()
            }

            // Open the store picker
            if (it is DiscoverEvent.StoreSelected) {
                // A null storeId yields null nav args, while StoreSelected("42") passes
                // StorePickerNavArgs("42").
                findNavController().navigate(DiscoverToStorePicker(it.storeId?.let(::StorePickerNavArgs)))
                return@collectFlow
            }

            // Open the selected category of the collection
            if (it is DiscoverEvent.CategorySelected) {
                // Only the collection's id and the category's code go into the directions, not the
                // objects themselves.
                findNavController().navigate(
                    DiscoverToCategories(
                        it.collection.id,
                        it.category.code
                    )
                )
                return@collectFlow
            }

            // Open search with the submitted input
            if (it is DiscoverEvent.QuerySubmitted) {
                findNavController().navigate(DiscoverToSearch(it.input))
                return@collectFlow
            }

            if (it is DiscoverEvent.Dismissed) {
                // This is the last branch, so it needs no early return.
                findNavController().navigate(ActionOnlyNavDirections(R.id.discoverToAlneToOptions))
            }
        }

        (view as ComposeView).setContent {
            // Named viewState but holds the view model itself.
            val viewState = getDiscoverViewModel()
            SlTheme {
                Surface {
                    // collectAsState subscribes to the state flow, so each update recomposes
                    // DiscoverScreen with the new value, and the bound postViewAction sends every
                    // screen action straight to the view model.
                    DiscoverScreen(
                        viewState = viewState.currentViewState.collectAsState().value,
                        postViewAction = viewState::postViewAction,
                    )
                }
            }
        }
    }
}
