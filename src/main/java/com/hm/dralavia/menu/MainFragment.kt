/*
 * Hosts the tabbed shell: a child navigation host wired to a bottom navigation bar, plus a
 * separate scan button, basket and wishlist badges, and handlers for app-wide navigation events
 * and deep links. onViewCreated wires everything, picks the first tab once per saved state, then
 * reacts to three MainViewModel flows: state drives the badges, events open the privacy screen,
 * and navigator switches tabs. Child screens hide or show the bar through hideBottomNav and
 * showBottomNav.
 */
package com.hm.dralavia.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import bottomnav.TabReselectedListener
import com.hm.monki.monkispace.R
import com.hm.dralavia.databinding.FragmentMainBinding
import app.config.Navigator
import app.config.SlSessionState
import app.deeplink.DeepLinkRouter
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight
import app.ui.extensions.getThemeColor
import app.home.DestinationChangedListener
import app.home.InsetsListener
import app.home.MainFragmentArgs
import app.home.MainViewModel
import app.home.MenuItemClickListener
import app.home.ToTabDirections
import app.home.toNavGraphId
import app.navigation.navigateSafely
import app.ui.extensions.dpToPx
import app.ui.extensions.collectFlow
import app.navigation.navigateToGraph
import viewbinding.viewBinding

class MainFragment : Fragment() {

    private val binding by viewBinding(FragmentMainBinding::bind)
    private val navArgs by navArgs<MainFragmentArgs>()
    private val mainViewModel by viewModels<MainViewModel>()

    val topLevelDestinations = mapOf(
        R.id.exploreFragment to true,
        R.id.staticExploreFragment to true,
        R.id.wishlistFragment to true,
        R.id.basketFragment to true,
        R.id.discoverFragment to true,
        R.id.discoverCategoriesFragment to true,
        R.id.discoverSearchFragment to true,
        R.id.exploreStorePicker to true,
        R.id.wishlistStorePickerFragment to true,
        R.id.basketStorePicker to true,
        R.id.checkoutResolverFragment to true,
        R.id.basketMoreItemInfo to true,
        R.id.wishlistMoreItemInfo to true,
        R.id.basketClaimedFragment to true
    )
    /**
     * Guards the one-time initial tab choice; it is saved with the instance state so a recreated
     * fragment does not reselect a tab over the user's current one.
     */
    private var hasSelectedInitialTab = false
    private val showScanButton = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentMainBinding.bind(inflater.inflate(R.layout.fragment_main, container, false)).root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRA_SELECTED_INITIAL_TAB, hasSelectedInitialTab)
    }

    override fun onStart() {
        super.onStart()
        requireActivity().window.apply {
            setStatusBarsLight(true)
            setNavigationBarsLight(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // Restored before the initial-tab check below; a missing key reads as false, which
            // lets that selection run.
            hasSelectedInitialTab = savedInstanceState.getBoolean(EXTRA_SELECTED_INITIAL_TAB, false)
        }
        // The cast requires navHostContainer to hold a NavHostFragment; this child controller owns
        // the tab graphs, while findNavController() elsewhere returns the controller hosting this
        // fragment.
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment
        val navController = navHostFragment.navController
        // Built on first use, so the router captures this view's navController and binding; its
        // callback keeps the bar's selected item in step with the tab a link resolves to.
        val deepLinkRouter by lazy {
            val isGated = mainViewModel.state.value.checkoutOnly
            DeepLinkRouter(navController) { tabDestination ->
                binding.bottomNav.selectedItemId = tabDestination.toNavGraphId()
            }

        }

        // Item selection drives graph navigation from here on; the destination and reselect
        // listeners are added after this link is made.
        binding.bottomNav.setupWithNavController(navController)
        navController.addOnDestinationChangedListener(navigationListener)
        binding.bottomNav.setOnItemReselectedListener(TabReselectedListener(navController))

        // With the floating button shown, the scan menu item is disabled so scanning starts only
        // from the button.
        if (showScanButton) {
            binding.bottomNavScanButton.visibility = View.VISIBLE
            binding.bottomNav.menu.findItem(R.id.menu_scan).isEnabled = false
            binding.bottomNavScanButton.setOnClickListener {
                navigateToScanner()
            }
        } else {
            binding.bottomNavScanButton.visibility = View.GONE
            binding.bottomNav.menu.findItem(R.id.menu_scan).isEnabled = true
            binding.bottomNav.menu.findItem(R.id.menu_scan).setOnMenuItemClickListener(
                MenuItemClickListener(this)
            )
        }
        // Badge styling is set once here; the state collector below changes only number and
        // visibility.
        binding.bottomNav.getOrCreateBadge(R.id.basketNavGraph).apply {
            backgroundColor = requireContext().getThemeColor(R.attr.slColorBrandHighlight)
            horizontalOffset = requireContext().resources.dpToPx(10f)
            verticalOffset = requireContext().resources.dpToPx(4f)
        }
        binding.bottomNav.getOrCreateBadge(R.id.wishlistNavGraph).apply {
            backgroundColor = requireContext().getThemeColor(R.attr.slColorBrandHighlight)
            horizontalOffset = requireContext().resources.dpToPx(10f)
            verticalOffset = requireContext().resources.dpToPx(4f)
        }
        SlSessionState.eventHelper.apply {
            // Scanner requests skip the checkout-only gate, unlike the tab requests below.
            registerDestination(Navigator.Destination.ScannerDestination) { navigateToScanner() }
            registerDestination(Navigator.Destination.DiscoverDestination) {
                runIfNotGated { mainViewModel.selectTab(TabDestination.DISCOVER) }
            }
            registerDestination(Navigator.Destination.BasketDestination) {
                runIfNotGated { mainViewModel.selectTab(TabDestination.BASKET) }
            }
            registerDestination(Navigator.Destination.ExploreDestination) {
                runIfNotGated { mainViewModel.selectTab(TabDestination.EXPLORE) }
            }
            Navigator.EventHandler.LinkHandler { deepLinkUrl ->
                deepLinkRouter.parseUrl(deepLinkUrl)
            }.also { link ->
                eventHandlers.apply {
                    // If the event handler is already in the set, remove it first
                    remove(link)
                    add(link)
                }
            }
        }
        if (!hasSelectedInitialTab) {
            // Example: with no deep link the route is null, so the tab from the arguments is
            // selected; a link whose route has a destination leaves the router's choice in place.
            val route =
                if (navArgs.deepLinkingUrl == null) null else deepLinkRouter.parseUrl(navArgs.deepLinkingUrl!!)
            if (route?.destination == null) {
                mainViewModel.selectTab(navArgs.tabDestination)
            }
            // Set whichever path ran, so neither runs again after recreation.
            hasSelectedInitialTab = true
        }

        collectFlow(mainViewModel.state) { menuState ->
            binding.bottomNav.getOrCreateBadge(R.id.basketNavGraph).apply {
                number = menuState.basketItemCount
                // A count of 0 hides the badge instead of showing zero; a count of 3 shows it with
                // 3.
                isVisible = menuState.basketItemCount > 0
            }
            binding.bottomNav.getOrCreateBadge(R.id.wishlistNavGraph).apply {
                number = menuState.wishlistItemCount
                isVisible = menuState.wishlistItemCount > 0
            }
        }
        collectFlow(mainViewModel.events) {
            // Any event value opens the privacy screen through this fragment's own controller,
            // above the tabbed shell rather than inside a tab.
            findNavController().navigate(R.id.userPrivacyFragment)
        }
        collectFlow(mainViewModel.navigator) { event ->
            if (event is ToTabDirections) {
                // Other navigator events are ignored; the bar's selection is set before navigating
                // so the bar and the child stack agree.
                val graphId = event.tab.toNavGraphId()
                binding.bottomNav.selectedItemId = graphId
                navController.navigateToGraph(graphId)
            }
        }
        ViewCompat.setOnApplyWindowInsetsListener(
            view,
            InsetsListener(
                navController,
                this
            )
        )
    }

    /**
     * Created with the fragment, so the same listener instance is added to each new child
     * controller in onViewCreated.
     */
    private val navigationListener: DestinationChangedListener = DestinationChangedListener(this)

    fun navigateToScanner() {
        // Returns without navigating while scanning is disabled in the current state.
        if (!mainViewModel.state.value.scanningEnabled) return
        val destinationId = findNavController().currentDestination?.id

        // Leave an open scanner before opening it again
        if (destinationId == R.id.scannerFragment) {
            findNavController().popBackStack()
        }
        navigateSafely(ActionOnlyNavDirections(R.id.globalActionToScanner))
    }

    /**
     * In checkout-only mode the block is dropped and the main destination is requested instead.
     */
    private fun runIfNotGated(block: () -> Unit) {
        if (mainViewModel.state.value.checkoutOnly) {
            SlSessionState.eventHelper.navigate(Navigator.Destination.MainDestination)
        } else {
            block()
        }
    }

    fun hideBottomNav() {
        binding.bottomNav.visibility = View.GONE
        if (showScanButton) {
            binding.bottomNavScanButton.visibility = View.GONE
        }
    }

    /**
     * The scan button follows scanningEnabled only as it is at the moment of this call.
     */
    fun showBottomNav() {
        binding.bottomNav.visibility = View.VISIBLE
        if (showScanButton) {
            binding.bottomNavScanButton.visibility =
                if (mainViewModel.state.value.scanningEnabled) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and onViewCreated.
         */
        private const val EXTRA_SELECTED_INITIAL_TAB = "hasSelectedInitialTab"
    }
}
