/*
 * Hosts the discover search screen in a Compose view. It seeds the fragment-scoped view model's
 * input from the navigation argument and turns the view model's navigation events into
 * destinations. onViewCreated prefills the query, starts collecting events and then sets the
 * themed content. The view model survives view recreation, so the prefill checks the current input
 * first.
 */
package com.dralavia.sdk.internal.ui.discover.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import directions.discoverDirections
import app.navigation.navigateSafely
import app.ui.extensions.collectFlow
import navigation.DiscoverSearchFragmentArgs
import discover.ui.DiscoverSearchToDiscoverProductDetails
import app.theme.SlTheme

class DiscoverSearchFragment : Fragment() {

    internal val viewModel: DiscoverSearchViewModel by viewModels()
    private val navArgs: DiscoverSearchFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val query = navArgs.query
        // Prefill the search field only while it is still empty
        if (viewModel.state.value.userInput.text == "") {
            // The cursor goes after the last character, so the query "shoes" gives a collapsed
            // selection at 5.
            viewModel.setInput(TextFieldValue(query, TextRange(query.length)))
        }
        collectFlow(viewModel.navigationDestinations) { navAction ->
            when (navAction) {
                is SearchEvent.LoadingChanged -> {
                    // A loading change reuses the discover destination and passes the loading flag
                    // as its argument.
                    navigateSafely(discoverDirections(navAction.isLoading))
                }
                is SearchEvent.Dismissed -> {
                    navigateSafely(discoverDirections())
                }
                is SearchEvent.ProductChosen -> {
                    // The chosen product is wrapped in nav args for the product details screen.
                    navigateSafely(DiscoverSearchToDiscoverProductDetails(ProductDetailsNavArgs(navAction.product)))
                }
            }
        }

        (view as ComposeView).setContent {
            SlTheme {
                DiscoverSearchScreen(this@DiscoverSearchFragment)()
            }
        }
    }

}
