/*
 * Shows the category listing as a Compose screen and turns the view model's navigation events into
 * Navigation component actions. The view model is scoped to the discoverCategoriesNavGraph back
 * stack entry, so the filter sheet in the same graph shares its state. Event collection starts in
 * onViewCreated before the content is set, and the screen is logged to analytics each time the
 * fragment resumes.
 */
package com.dralavia.sdk.internal.ui.discover.categories

import app.analytics.AnalyticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.repository.ProductSource
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import app.dialog2.SingleDialogHolder
import app.dialog2.createFragmentErrorDialog
import app.discover.filters.DiscoverCategoriesFragmentArgs
import app.discover.filters.DiscoverCategoriesToDiscoverProductDetails
import app.discover.filters.NavigateUpAction
import app.discover.filters.ViewModelFactory
import app.ui.extensions.collectFlow
import app.navigation.navigateSafely
import app.navigation.Screen
import app.theme.SlTheme

internal class DiscoverCategoriesFragment : Fragment() {
    private val argsProvider by navArgs<DiscoverCategoriesFragmentArgs>()
    /**
     * The factory runs only when the graph's store has no instance yet, so the arguments of
     * whichever fragment creates it first fix the product source and category code.
     */
    private val viewModel: DiscoverCategoriesViewModel by navGraphViewModels(
        R.id.discoverCategoriesNavGraph,
        factoryProducer = {
            ViewModelFactory(
                activity!!.application,
                if (argsProvider.collection != ProductSource.Resell.id) {
                    // Any collection value other than the Resell id, including an unrecognised
                    // one, selects Brand.
                    ProductSource.Brand
                } else {
                    ProductSource.Resell
                },
                argsProvider.categoryCode,
            )
        },
    )

    private val dialogHost = SingleDialogHolder()

    /**
     * Returns an empty ComposeView, and onViewCreated casts the view back to ComposeView, so this
     * must keep returning one.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext())

    override fun onResume() {
        super.onResume()
        AnalyticsReporter.logScreen(Screen.Category)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each event leads to exactly one call: navigate up, pop to discover, open product
        // details, show the error dialog, or open the filter sheet.
        collectFlow(viewModel.navigationDestinations) { destination ->
            when (destination) {
                is CategoriesNavigationEvent.Back ->
                    findNavController().navigateUp()
                is CategoriesNavigationEvent.PopToDiscover ->
                    navigateSafely(ActionOnlyNavDirections(R.id.popUpToDiscoverFragment))
                is CategoriesNavigationEvent.ProductSelected -> {
                    navigateSafely(
                        DiscoverCategoriesToDiscoverProductDetails(ProductDetailsNavArgs(destination.product))
                    )
                }
                // Both callbacks given to the dialog are NavigateUpAction, so either choice leaves
                // this screen.
                CategoriesNavigationEvent.GenericErrorDialog -> {
                    dialogHost.showDialog(
                        createFragmentErrorDialog(
                            NavigateUpAction(this),
                            NavigateUpAction(this)
                        )

                    )
                }
                CategoriesNavigationEvent.FilterDialog -> {
                    navigateSafely(ActionOnlyNavDirections(R.id.discoverToDiscoverFilterFragment))
                }
            }
        }
        (view as ComposeView).setContent {
            SlTheme {
                // collectAsState recomposes the screen on each new state, and user input goes back
                // to the view model through postViewAction.
                CategoriesScreen(viewModel.state.collectAsState().value, viewModel::postViewAction)
            }
        }
    }
}
