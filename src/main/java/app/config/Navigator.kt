/*
 * Routes navigation in two ways: navigate runs the callback registered for a Destination, and
 * dispatch hands a NavEvent to the first EventHandler in eventHandlers that matches it.
 * Destinations and handlers must be registered before use, and an event or destination with
 * nothing registered is dropped silently. Each handler class matches exactly one event type.
 * Handlers compare equal by class, so the set holds at most one handler per type.
 */
package app.config

import android.net.Uri

internal class Navigator {
    sealed class NavEvent {
        object BackEvent : NavEvent()
        class SearchEvent(val text: String?) : NavEvent()
        class LinkEvent(val text: String?) : NavEvent()
        object RefreshEvent : NavEvent()
        object RetryEvent : NavEvent()
    }

    /**
     * Every method in this base returns null or does nothing. Any real link resolution comes only
     * from a subclass assigned to linkRouter.
     */
    open class LinkRouter {
        open fun resolveLink(uri: Uri): String? = null
        open fun resolveFallbackLink(uri: Uri): String? = null
        open fun reset() = Unit
    }

    sealed class EventHandler {
        abstract fun matches(event: NavEvent): Boolean

        abstract fun handle(event: NavEvent)

        // Handlers of the same type are treated as equal
        final override fun equals(other: Any?): Boolean =
            other != null && other.javaClass == javaClass

        /**
         * Hashing by class matches equals, so set lookups and removal also work by type: removing
         * a new BackHandler drops whichever BackHandler is stored.
         */
        final override fun hashCode(): Int = javaClass.hashCode()

        class BackHandler(private val action: () -> Unit) : EventHandler() {
            override fun matches(event: NavEvent): Boolean = event is NavEvent.BackEvent

            override fun handle(event: NavEvent) {
                if (event is NavEvent.BackEvent) {
                    action()
                }
            }
        }

        class SearchHandler(private val action: (String) -> Unit) : EventHandler() {
            override fun matches(event: NavEvent): Boolean = event is NavEvent.SearchEvent

            /**
             * A SearchEvent with null text is ignored, so the action always receives a non-null
             * string.
             */
            override fun handle(event: NavEvent) {
                if (event is NavEvent.SearchEvent && event.text != null) {
                    action(event.text)
                }
            }
        }

        class LinkHandler(private val action: (String) -> Unit) : EventHandler() {
            override fun matches(event: NavEvent): Boolean = event is NavEvent.LinkEvent

            override fun handle(event: NavEvent) {
                if (event is NavEvent.LinkEvent && event.text != null) {
                    action(event.text)
                }
            }
        }

        class RefreshHandler(private val action: () -> Unit) : EventHandler() {
            override fun matches(event: NavEvent): Boolean = event is NavEvent.RefreshEvent

            override fun handle(event: NavEvent) {
                if (event is NavEvent.RefreshEvent) {
                    action()
                }
            }
        }

        class RetryHandler(private val action: () -> Unit) : EventHandler() {
            override fun matches(event: NavEvent): Boolean = event is NavEvent.RetryEvent

            override fun handle(event: NavEvent) {
                if (event is NavEvent.RetryEvent) {
                    action()
                }
            }
        }
    }

    sealed class Destination {
        data object LoginDestination : Destination()
        data object SignupDestination : Destination()
        data object MainDestination : Destination()
        data object ScannerDestination : Destination()
        data object DiscoverDestination : Destination()
        data object ExploreDestination : Destination()
        data object BasketDestination : Destination()
        data object UserProfileDestination : Destination()
    }

    var linkRouter: LinkRouter = LinkRouter()

    private val destinationHandlers = mutableMapOf<Destination, () -> Unit>()
    /**
     * Adding a handler whose class is already stored does nothing and keeps the old one. Remove
     * the old handler first to swap in a new action.
     */
    val eventHandlers = mutableSetOf<EventHandler>()

    fun navigate(destination: Destination) {
        // For a destination with no registered delegate, the safe call makes this a no-op.
        destinationHandlers[destination]?.invoke()
    }

    // Only the first handler that matches the event handles it
    fun dispatch(event: NavEvent) {
        // mutableSetOf keeps insertion order, so the earliest registered handler that matches
        // wins.
        val handler = eventHandlers
            .firstOrNull { it.matches(event) }

        handler?.handle(event)
    }

    fun registerDestination(destination: Destination, delegate: () -> Unit) {
        // Registering the same destination again replaces its previous delegate.
        destinationHandlers[destination] = delegate
    }
}
