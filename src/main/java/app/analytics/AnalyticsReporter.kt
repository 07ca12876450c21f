/*
 * Fans each analytics call out to every tracker in the list from SlSessionState.pendingEvents.
 * Each of the three methods loops over that same list and wraps every tracker call in its own
 * try/catch, so a tracker that throws is logged and the remaining trackers still receive the call.
 */
package app.analytics

import app.config.SlSessionState
import logging.Logger
import app.navigation.ItemListInfo
import app.navigation.NavigationTarget
import app.navigation.Screen
import app.navigation.ShopAction

object AnalyticsReporter {
  /**
   * Read from session state on first use only; later calls reuse the list obtained then.
   */
  private val trackers = lazy { SlSessionState.pendingEvents }

  fun logEvent(event: ShopAction, info: ItemListInfo? = null) {
    trackers.value.forEach {
      try {
        it.handleResult(event, info)
      } catch(
        @Suppress("TooGenericExceptionCaught")
        e: Exception
      ) {
        Logger.error("Failed to report event $event", e)
      }
    }
  }

  fun logScreen(screen: Screen) {
    trackers.value.forEach {
      try {
        it.openScreen(screen)
      } catch(
        @Suppress("TooGenericExceptionCaught")
        e: Exception
      ) {
        Logger.error("Failed to report screen $screen", e)
      }
    }
  }

  fun setUserProperty(target: NavigationTarget) {
    trackers.value.forEach {
      try {
        it.navigateTo(target)
      } catch(
        @Suppress("TooGenericExceptionCaught")
        e: Exception
      ) {
        Logger.error("Failed to set user property $target", e)
      }
    }
  }
}
