/*
 * Hosts a child navigation graph below a bottom bar with explore and basket tabs and a scan entry.
 * onViewCreated ties the bar to the child NavController and routes scanner and basket requests
 * from the session event helper into this fragment. It then collects three view model flows:
 * uiState drives the basket badge, events open the privacy screen and navigator switches tabs. Tab
 * switches go through the view model, and the collector selects the bar item and navigates the
 * child graph together. The initial tab from the navigation arguments is applied only once,
 * tracked by a flag that is saved in the instance state.
 */
package com.hm.dralavia.menu.instant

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
import com.hm.monki.monkispace.R
import com.hm.dralavia.databinding.FragmentMainInstantBinding
import app.ui.extensions.dpToPx
import app.config.Navigator.Destination
import app.config.SlSessionState
import app.ui.extensions.getThemeColor
import app.ui.extensions.setNavigationBarsLight
import app.ui.extensions.setStatusBarsLight
import app.menu.instant.DestinationChangeListener
import app.menu.instant.MainInstantFragmentArgs
import app.menu.instant.MainInstantInsetsListener
import app.navigation.navigateSafely
import app.navigation.navigateToGraph
import app.ui.extensions.collectFlow
import viewbinding.viewBinding

class MainInstantFragment : Fragment() {

    private val navArgs by navArgs<MainInstantFragmentArgs>()

    private val viewModel: MainInstantViewModel by viewModels()

    private val binding by viewBinding(FragmentMainInstantBinding::bind)

    /**
     * Saved and restored so that a recreated view does not apply navArgs.tabDestination again and
     * replace the tab the user chose.
     */
    private var hasSelectedInitialTab = false

    /**
     * Chooses between a separate scan button and the bar's own scan menu item, and also decides
     * whether hide and show touch that button.
     */
    private val showScanButton: Boolean = true

    /**
     * Attached to the child NavController in onViewCreated.
     */
    private val backStackListener = DestinationChangeListener(this, 0)

    /**
     * Maps child destination ids to whether the bottom bar is shown; every listed entry is true.
     */
    val bottomNavVisibility = mapOf(
        R.id.instantExploreFragment to true,
        R.id.basketFragment to true,

        R.id.exploreStorePicker to true,
        R.id.basketStorePicker to true,

        R.id.checkoutResolverFragment to true,
        R.id.basketMoreItemInfo to true,
        R.id.basketClaimedFragment to true,
    )

    fun hideBottomNav() {
        binding.bottomNav.isVisible = false

        if (showScanButton) {
            binding.bottomNavScanButton.isVisible = false
        }
    }

    /**
     * Uses this fragment's own NavController, not the child host's, so the scanner opens through
     * the global action in the outer graph.
     */
    fun openScanner() {
        if (!viewModel.uiState.value.scanningEnabled) {
            // Disabled
            return
        }

        // If the scanner is already on top, it is popped first so the global action does not stack
        // a second scanner on it.
        if (findNavController().currentDestination?.id == R.id.scannerFragment) {
            // Close scanner first
            findNavController().popBackStack()
        }

        navigateSafely(ActionOnlyNavDirections(R.id.globalActionToScanner))
    }

    fun showBottomNav() {
        binding.bottomNav.isVisible = true

        if (showScanButton) {
            binding.bottomNavScanButton.isVisible = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentMainInstantBinding
            .inflate(inflater, container, false)
            .root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("hasSelectedInitialTab", hasSelectedInitialTab)
    }

    override fun onStart() {
        super.onStart()
        with(requireActivity().window) {
            setStatusBarsLight(true)
            setNavigationBarsLight(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no saved bundle the flag keeps its default of false, so the initial tab is selected
        // below.
        if (savedInstanceState != null) {
            hasSelectedInitialTab = savedInstanceState.getBoolean("hasSelectedInitialTab", false)
        }

        // (ref) @id/navHostContainer
        val navHost = childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment
        val navController = navHost.navController
        binding.bottomNav.setupWithNavController(navController)
        navController.addOnDestinationChangedListener(backStackListener)

        // Tapping the selected tab again pops the child back stack down to that item's id without
        // removing it, which returns the tab to its start.
        binding.bottomNav.setOnItemReselectedListener {
            navController.popBackStack(it.itemId, false)
        }

        // Scan button logic
        if (showScanButton) {
            binding.bottomNavScanButton.isVisible = true

            // The menu item stays disabled while the separate button is shown
            binding.bottomNav.menu
                .findItem(R.id.menu_scan)
                .isEnabled = false

            // This is the visible button
            binding.bottomNavScanButton.setOnClickListener {
                openScanner()
            }

        } else {
            binding.bottomNavScanButton.isVisible = false

            // The menu item handles scanning when the separate button is hidden
            binding.bottomNav.menu
                .findItem(R.id.menu_scan)
                .isEnabled = true

            // Handle click here
            binding.bottomNav.menu
                .findItem(R.id.menu_scan)
                .setOnMenuItemClickListener {
                    openScanner()
                    // Returning true consumes the click so the bar does not also try to select the
                    // item.
                    return@setOnMenuItemClickListener true
                }
        }

        // Init basket badge
        val badge = binding.bottomNav.getOrCreateBadge(R.id.basketNavGraph)
        badge.backgroundColor = requireContext().getThemeColor(R.attr.slColorBrandHighlight)
        badge.horizontalOffset = requireContext().resources.dpToPx(10f)
        badge.verticalOffset = requireContext().resources.dpToPx(4f)

        val eventHelper = SlSessionState.eventHelper
        eventHelper.registerDestination(Destination.ScannerDestination) {
            openScanner()
        }
        eventHelper.registerDestination(Destination.BasketDestination) {
            // In checkout-only mode the basket tab is not used, so the request goes to the main
            // destination instead.
            if (viewModel.uiState.value.checkoutOnly) {
                SlSessionState.eventHelper.navigate(Destination.MainDestination)

            } else {
                viewModel.navigateTo(TabEvent.ChangeTab(TabDestination.BASKET))
            }
        }

        // Applied only on the first view creation; after that the flag set here prevents the tab
        // from being switched again.
        if (!hasSelectedInitialTab) {
            viewModel.navigateTo(TabEvent.ChangeTab(navArgs.tabDestination))
            hasSelectedInitialTab = true
        }

        collectFlow(viewModel.uiState) {
            val basketGraph = binding.bottomNav.getOrCreateBadge(R.id.basketNavGraph)
            // For example, a count of 3 shows "3", while a count of 0 hides the badge completely.
            basketGraph.number = it.basketItemCount

            basketGraph.isVisible = it.basketItemCount > 0
        }

        // Every emitted value leads to the privacy screen; the value itself is not read.
        collectFlow(viewModel.events) {
            findNavController().navigate(R.id.userPrivacyFragment)
        }

        collectFlow(viewModel.navigator) {
            when (it) {
                is TabEvent.ChangeTab -> {
                    // The when over the enum has no else branch, so adding a TabDestination needs
                    // a new graph mapping here.
                    val graphId = when (it.tab) {
                        TabDestination.BASKET -> R.id.basketNavGraph
                        TabDestination.EXPLORE -> R.id.exploreNavGraph
                    }
                    binding.bottomNav.selectedItemId = graphId
                    navController.navigateToGraph(graphId)
                }
            }
        }

        // The listener gets this fragment and the child NavController so it can adjust insets for
        // the current destination.
        ViewCompat.setOnApplyWindowInsetsListener(
            view, MainInstantInsetsListener(
                this,
                navController,
            )
        )

    }
}
