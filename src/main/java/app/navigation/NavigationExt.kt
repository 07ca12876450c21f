package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions

/**
 * Navigates only when the current destination knows the action, so a second tap during a
 * transition is ignored instead of crashing.
 */
internal fun Fragment.navigateSafely(directions: NavDirections) {
    val controller = findNavController()
    if (controller.currentDestination?.getAction(directions.actionId) != null) {
        controller.navigate(directions)
    }
}

/**
 * Opens a tab's graph as the bottom navigation does: one copy on top, the tab's state kept.
 */
internal fun NavController.navigateToGraph(graphId: Int) {
    navigate(graphId, null, navOptions {
        launchSingleTop = true
        restoreState = true
        popUpTo(graph.findStartDestination().id) { saveState = true }
    })
}

internal fun NavController.hasDestination(destinationId: Int): Boolean =
    runCatching { getBackStackEntry(destinationId) }.isSuccess
