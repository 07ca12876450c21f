/*
 * Turns incoming web URLs of the current app into in-app navigation. parseUrl checks the URL
 * prefix, maps the first path segment to a NavTab, copies the path and query onto an android-app
 * scheme URI and wraps it in a Route. Tab routes are passed to the private navigate, while Scan,
 * Profile, SignIn and SignUp go through SlSessionState.eventHelper instead. Each tab Route carries
 * the deep link URI, an optional sub route, pop-up options and the tab to select, and navigate
 * uses them in that order: switch tab, go to the route, then go to the sub route.
 */
package app.deeplink

import android.net.Uri
import androidx.core.net.toUri
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions
import app.config.Navigator
import app.config.SlSessionState
import logging.Logger
import com.hm.monki.monkispace.R
import com.hm.dralavia.menu.TabDestination

/**
 * The tab callback runs before any NavController navigation, so the host can switch the visible
 * tab before the deep link is resolved.
 */
internal class DeepLinkRouter(
    private val navController: NavController,
    private val onTabSelected: (TabDestination) -> Unit,
) {

    /**
     * Runs up to three steps in order: select the tab, navigate to route with its pop-up options,
     * then navigate to subRoute with no options so it lands on top of route. Each navigation
     * failure is only logged at debug level and swallowed, so the sub route is still tried after
     * the main route fails.
     */
    private fun navigate(route: Route) {
        route.destination?.let { destination ->
            onTabSelected(destination)
        }

        route.route?.let { uri ->
            try {
                val navOptions = route.navOptions
                navController.navigate(NavDeepLinkRequest(uri, null, null), navOptions)
            } catch (e: Exception) {
                Logger.debug("Failed deep linking to route: $uri")
            }
        }

        route.subRoute?.let { uri ->
            try {
                navController.navigate(NavDeepLinkRequest(uri, null, null), null)
            } catch (e: Exception) {
                Logger.debug("Failed deep linking to sub route: $uri")
            }
        }
    }

    @Suppress("ReturnCount", "LongMethod")
    fun parseUrl(url: String): Route? {
        // filter urls belonging to current app
        if (!url.startsWith(SlSessionState.sessionHelper.appUrl)) return null

        val uri = url.toUri()
        val pathSegments = uri.pathSegments

        val navTab = pathSegments.firstOrNull()?.takeIf(String::isNotEmpty) ?: return null
        val deepLinkBuilder = "android-app://com.dralavia.sdk"
            .toUri()
            .buildUpon()
            .path(pathSegments.joinToString("/"))

        uri.queryParameterNames.forEach { parameter ->
            deepLinkBuilder.appendQueryParameter(parameter, uri.getQueryParameter(parameter))
        }

        // The lookup ignores case, so BROWSE and browse both map to Discover.
        val route = when (NavTab.entries.firstOrNull { it.id.lowercase() == navTab.lowercase() }) {
            NavTab.Explore -> Route.Explore(deepLinkBuilder.build())
            NavTab.Wishlist -> Route.Wishlist(deepLinkBuilder.build())
            NavTab.Discover -> {
                // with a category code the full link becomes the sub route,
                // while the main route keeps only the top category code
                val keepSubRoute = uri.getQueryParameter("categoryCode") != null
                // This must be built before the run block below clears the same builder's query.
                // For example, browse?categoryCode=a&topCategoryCode=b gives the sub route
                // browse?categoryCode=a&topCategoryCode=b and the main route
                // browse?topCategoryCode=b. Without categoryCode, the main route is the full link
                // and subRoute is null.
                val subDeepLink = deepLinkBuilder.takeIf { keepSubRoute }?.build()
                val deepLink =
                    deepLinkBuilder.takeIf { keepSubRoute }?.run {
                        clearQuery()
                        uri
                            .getQueryParameter("topCategoryCode")
                            ?.let {
                                appendQueryParameter("topCategoryCode", it)
                            }
                        build()
                    } ?: deepLinkBuilder.build()

                Route.Discover(route = deepLink, subRoute = subDeepLink)
            }
            NavTab.Basket -> Route.Basket(deepLinkBuilder.build())
            NavTab.Scan -> Route.Scan
            NavTab.Profile -> Route.Profile
            NavTab.SignUp -> Route.SignUp
            NavTab.SignIn -> Route.SignIn
            else -> null
        }

        when {
            route == null -> return null
            route is Route.Explore || route is Route.Discover || route is Route.Basket -> navigate(
                route
            )

            route is Route.Wishlist -> if (SlSessionState.sessionHelper.featureFlags.wishlist) {
                navigate(route)
            }

            route == Route.Scan -> SlSessionState.eventHelper.navigate(Navigator.Destination.ScannerDestination)
            route == Route.Profile -> SlSessionState.eventHelper.navigate(Navigator.Destination.UserProfileDestination)
            route == Route.SignIn -> SlSessionState.eventHelper.navigate(Navigator.Destination.LoginDestination)
            route == Route.SignUp -> SlSessionState.eventHelper.navigate(Navigator.Destination.SignupDestination)
        }

        return route
    }

    @Suppress("UndocumentedPublicClass", "UndocumentedPublicProperty")
    sealed interface Route {
        /**
         * A null value here makes navigate skip the matching step.
         */
        val route: Uri?
        val subRoute: Uri?
        val navOptions: NavOptions?
        val destination: TabDestination?

        data class Explore(override val route: Uri) : Route {
            override val subRoute: Uri? = null
            // popUpTo with inclusive false clears the back stack above the tab graph but keeps the
            // graph itself.
            override val navOptions: NavOptions =
                NavOptions.Builder().setPopUpTo(R.id.exploreNavGraph, false).build()
            override val destination: TabDestination = TabDestination.EXPLORE
        }

        data class Wishlist(override val route: Uri) : Route {
            override val subRoute: Uri? = null
            override val navOptions: NavOptions =
                NavOptions.Builder().setPopUpTo(R.id.wishlistNavGraph, false).build()
            override val destination: TabDestination = TabDestination.WISHLIST
        }

        data class Discover(
            override val route: Uri,
            override val subRoute: Uri? = null,
        ) : Route {
            override val navOptions: NavOptions =
                NavOptions.Builder().setPopUpTo(R.id.discoverNavGraph, false).build()
            override val destination: TabDestination = TabDestination.DISCOVER
        }

        data class Basket(override val route: Uri) : Route {
            override val subRoute: Uri? = null
            override val navOptions: NavOptions =
                NavOptions.Builder().setPopUpTo(R.id.basketNavGraph, false).build()
            override val destination: TabDestination = TabDestination.BASKET
        }

        data object Scan : Route {
            override val route: Uri? = null
            override val subRoute: Uri? = null
            override val navOptions: NavOptions? = null
            override val destination: TabDestination? = null
        }

        data object Profile : Route {
            override val route: Uri? = null
            override val subRoute: Uri? = null
            override val navOptions: NavOptions? = null
            override val destination: TabDestination? = null
        }

        data object SignIn : Route {
            override val route: Uri? = null
            override val subRoute: Uri? = null
            override val navOptions: NavOptions? = null
            override val destination: TabDestination? = null
        }

        data object SignUp : Route {
            override val route: Uri? = null
            override val subRoute: Uri? = null
            override val navOptions: NavOptions? = null
            override val destination: TabDestination? = null
        }
    }

}
