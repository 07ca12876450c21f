/*
 * Hosts a bottom-navigation shell around a child NavHostFragment, driven by flows from
 * MainVelnoRoViewModel. onViewCreated binds the bottom bar to the child nav controller and sets up
 * the scan button and basket badge. It also registers scanner and basket handlers with the session
 * event helper and selects the initial tab from the nav arguments once. Then it collects the
 * basket count, the privacy events and the navigator flow. A tab request goes out through
 * viewModel.navigateTo and comes back on the navigator flow, where it selects the bar item and
 * navigates the child graph.
 */
package com.hm.dralavia.menu.velnoRo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import viewbinding.viewBinding
import app.config.SlSessionState
import app.config.Navigator
import app.navigation.navigateToGraph
import app.ui.extensions.collectFlow
import app.navigation.navigateSafely
import app.velnoro.DestinationChangedListener
import app.velnoro.MainVelnoRoFragmentArgs
import app.velnoro.MainVelnoRoViewModel
import app.velnoro.MenuItemClickListener
import app.velnoro.TabDestinationDirections
import app.velnoro.WindowInsetsListener
import app.ui.extensions.getThemeColor
import app.ui.extensions.dpToPx
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight
import com.hm.monki.monkispace.R
import com.hm.dralavia.databinding.FragmentMainVelnoRoBinding

class MainVelnoRoFragment : Fragment() {

    /**
     * Chooses between the separate scan button and the scan menu item; onViewCreated,
     * showBottomNav and hideBottomNav all read it.
     */
    private val hasScanButton = true
    /**
     * Persisted in onSaveInstanceState so that recreation does not reselect the tab from the
     * arguments.
     */
    private var hasSelectedInitialTab: Boolean = false

    private val binding by viewBinding(FragmentMainVelnoRoBinding::bind)

    private val viewModel: MainVelnoRoViewModel by viewModels()
    private val args: MainVelnoRoFragmentArgs by navArgs()

    /**
     * Public lookup keyed by destination id; every listed entry maps to true, and ids not listed
     * are absent.
     */
    val hideBottomNavDestinations: Map<Int, Boolean> =
        mapOf(
            R.id.staticExploreFragment to true,
            R.id.basketFragment to true,
            R.id.discoverFragment to true,
            R.id.discoverCategoriesFragment to true,
            R.id.discoverSearchFragment to true,
            R.id.basketStorePicker to true,
            R.id.checkoutResolverFragment to true,
            R.id.basketMoreItemInfo to true,
            R.id.shoppingBagDialogFragment to true,
            R.id.basketClaimedFragment to true,
        )
    private val navListener: DestinationChangedListener = DestinationChangedListener(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned root itself.
        return FragmentMainVelnoRoBinding.bind(
            inflater.inflate(R.layout.fragment_main_personal_shopper, container, false)
        ).root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Remembers whether the initial tab was already selected, so it is only selected once.
        outState.putBoolean("hasSelectedInitialTab", hasSelectedInitialTab)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so light system bars are applied again when returning from another
        // screen.
        val window = requireActivity().window
        window.setStatusBarsLight(true)
        window.setNavigationBarsLight(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            hasSelectedInitialTab = savedInstanceState.getBoolean("hasSelectedInitialTab", false)
        }

        // The cast throws if navHostContainer does not hold a NavHostFragment.
        val navHost = childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment
        val navController = navHost.navController
        binding.bottomNav.setupWithNavController(navController)
        navController.addOnDestinationChangedListener(navListener)
        // Reselecting a tab pops back to that tab's own destination and keeps it, which clears
        // anything stacked above it in that tab.
        binding.bottomNav.setOnItemReselectedListener { item ->
            navController.popBackStack(item.itemId, false)
        }
        // With the separate button shown, the scan menu item is disabled so that taps go only
        // through openScanner.
        if (hasScanButton) {
            binding.bottomNavScanButton.isVisible = true
            binding.bottomNav.menu.findItem(R.id.menu_scan).isEnabled = false
            binding.bottomNavScanButton.setOnClickListener {
                openScanner()
            }
        } else {
            binding.bottomNavScanButton.isVisible = false
            binding.bottomNav.menu.findItem(R.id.menu_scan).isEnabled = true
            binding.bottomNav.menu.findItem(R.id.menu_scan).setOnMenuItemClickListener(MenuItemClickListener(this))
        }
        // The badge sits on the basket graph item, offset 10 dp horizontally and 4 dp vertically,
        // with each value converted to pixels.
        val homeBadge = binding.bottomNav.getOrCreateBadge(R.id.basketNavGraph)
        homeBadge.backgroundColor =
            requireContext().getThemeColor(R.attr.slColorBrandHighlight)
        homeBadge.horizontalOffset = requireContext().resources.dpToPx(10f)
        homeBadge.verticalOffset = requireContext().resources.dpToPx(4f)

        // Scanner and basket requests raised through the session event helper use the same paths
        // as the scan button and the view model's tab navigation.
        SlSessionState.eventHelper.apply {
            registerDestination(Navigator.Destination.ScannerDestination) {
                openScanner()
            }
            registerDestination(Navigator.Destination.BasketDestination) {
                viewModel.navigateTo(TabDestinationDirections(TabDestination.BASKET))
            }
        }

        // This runs only on first creation; after a restore the flag is already true.
        if (!hasSelectedInitialTab) {
            viewModel.navigateTo(TabDestinationDirections(args.tabDestination))
            hasSelectedInitialTab = true
        }

        collectFlow(viewModel.basketCount) { uiState ->
            // Shows the basket item count as a badge on the basket tab.
            binding.bottomNav.getOrCreateBadge(R.id.basketNavGraph).apply {
                number = uiState.basketItemCount
                // A count of 0 hides the badge, while a count of 3 shows it with the number 3.
                isVisible = uiState.basketItemCount > 0
            }
        }

        collectFlow(viewModel.events) {
            // Every emission opens the privacy screen on this fragment's own controller, not on
            // the child nav host.
            findNavController().navigate(R.id.userPrivacyFragment)
        }

        // Other direction types are ignored; the exhaustive when means a new TabDestination value
        // needs a case here.
        collectFlow(viewModel.navigator) { event ->
            if (event is TabDestinationDirections) {
                val destinationId = when (event.tab) {
                    TabDestination.DISCOVER -> R.id.discoverNavGraph
                    TabDestination.BASKET -> R.id.basketNavGraph
                }
                binding.bottomNav.selectedItemId = destinationId
                navController.navigateToGraph(destinationId)
            }
        }

        // The insets listener receives both this fragment and the child nav controller.
        ViewCompat.setOnApplyWindowInsetsListener(view, WindowInsetsListener(this, navController))
    }

    fun showBottomNav() {
        binding.bottomNav.isVisible = true
        if (hasScanButton) {
            binding.bottomNavScanButton.isVisible = true
        }
    }

    fun hideBottomNav() {
        binding.bottomNav.isVisible = false
        if (hasScanButton) {
            binding.bottomNavScanButton.isVisible = false
        }
    }

    fun openScanner() {
        // If the scanner is already showing, it is left first, so a second scanner is not stacked
        // on top of it.
        if (findNavController().currentDestination?.id == R.id.scannerFragment) {
            findNavController().navigateUp()
        }
        navigateSafely(ActionOnlyNavDirections(R.id.globalActionToScanner))
    }
}
