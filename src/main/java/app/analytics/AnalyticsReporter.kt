package app.analytics

import app.config.SlSessionState
import app.logging.ListenerRegistry
import app.navigation.ItemListInfo
import app.navigation.NavigationTarget
import app.navigation.Screen
import app.navigation.ShopAction

/**
 * The pendingEvents reference is read on the first call and kept after that.
 */
private val trackers = lazy { SlSessionState.pendingEvents }

fun logEvent(event: ShopAction, info: ItemListInfo) {
  trackers.value.forEach {
    // Each tracker is isolated: one that throws is logged and the rest still run.
    try {
      it.logResult(event, info)
    } catch(
      @Suppress("TooGenericExceptionCaught")
      e: Exception
    ) {
      ListenerRegistry.shared.logError("Failed to report event $event", e)
    }
  }
}

fun logScreen(screen: Screen) {
  trackers.value.forEach {
    try {
      it.logOpenScreen(screen)
    } catch(
      @Suppress("TooGenericExceptionCaught")
      e: Exception
    ) {
      ListenerRegistry.shared.logError("Failed to report screen $screen", e)
    }
  }
}

fun setUserProperty(target: NavigationTarget) {
  trackers.value.forEach {
    try {
      it.logNavigate(target)
    } catch(
      @Suppress("TooGenericExceptionCaught")
      e: Exception
    ) {
      ListenerRegistry.shared.logError("Failed to set user property $target", e)
    }
  }
}
