/*
 * Turns navigation calls and shop actions into Firebase Analytics user properties, screen_view
 * events, AnalyticsEvent objects passed to AnalyticsTracker.EventLogger, and Crashlytics exception
 * reports. Every Firebase or Crashlytics call sits behind AnalyticsTracker.sharedInstance, either
 * here or inside EventLogger.logEvent, so nothing is sent while that instance is null. Warnings
 * for unmatched cases are still written to the app log. AnalyticsReporter implements Navigator, so
 * it takes the same navigateTo, openScreen and handleResult calls as a navigator, and in the code
 * shown it only records them. Screens and actions without a branch of their own produce only a
 * warning.
 */
package analytics.event

import analytics.event.AnalyticsTracker.EventLogger
import androidx.core.os.bundleOf
import app.navigation.ItemListInfo
import app.navigation.NavigationTarget
import app.navigation.Navigator
import app.navigation.Screen
import app.navigation.ShopAction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

/**
 * Has no fields and reads AnalyticsTracker.sharedInstance again on each call, so a tracker that is
 * set or cleared later takes effect on the next call.
 */
class AnalyticsReporter : Navigator {
    /**
     * Records the target as a Firebase user property rather than as an event. The target's subtype
     * picks the property name and its route becomes the value, so a later target of the same
     * subtype overwrites the value set earlier.
     */
    override fun navigateTo(target: NavigationTarget) {
        // When no shared tracker exists, the whole body is skipped, including the info log line.
        AnalyticsTracker.sharedInstance?.also { tracker ->
            val propertyName =
                when (target) {
                    is NavigationTarget.PushTarget -> "is_personal_shopper"
                    is NavigationTarget.ReplaceTarget -> "is_student"
                }

            // The route goes in unchanged as the value. For example, a ReplaceTarget with route
            // "home" sets is_student to "home".
            val propertyValue = target.route
            Logger.info("Analytics: set user property: $propertyName = $propertyValue")
            // Firebase attaches user properties to events logged after this call, not to events
            // already sent.
            tracker.firebase.setUserProperty(propertyName, propertyValue)
        }
    }

    /**
     * Sends a screen_view event whose only parameter, screen_name, is a fixed snake_case name for
     * each Screen case. For example, Screen.CheckoutSuccessList sends screen_view with screen_name
     * "checkout_success_list". Any Screen without a branch falls to else and only writes a warning
     * to the app log, so a new Screen case needs its own branch to be reported.
     */
    override fun openScreen(screen: Screen) {
        // Each listed branch repeats the same steps: check the shared tracker, log the name, then
        // send the bundle. A changed branch must keep the event name "screen_view" and the key
        // "screen_name" identical to the others, so that every screen is reported under the same
        // event and parameter.
        when (screen) {
            // When sharedInstance is null, a listed branch does nothing at all, whereas the else
            // branch warns even without a tracker.
            Screen.Scanner ->
                AnalyticsTracker.sharedInstance?.also { tracker ->
                    val name = "scanner"
                    // The name goes to the app log before it is sent, which gives a local trace of
                    // each reported screen.
                    Logger.info("Analytics: screen: $name")
                    bundleOf(
                        "screen_name" to name,
                    ).let { tracker.firebase.logEvent("screen_view", it) }
                }

            Screen.ProductDetails ->
                AnalyticsTracker.sharedInstance?.also { tracker ->
                    val name = "product_details"
                    Logger.info("Analytics: screen: $name")
                    bundleOf(
                        "screen_name" to name,
                    ).let { tracker.firebase.logEvent("screen_view", it) }
                }

            Screen.StoreView ->
                AnalyticsTracker.sharedInstance?.also { tracker ->
                    val name = "store_view"
                    Logger.info("Analytics: screen: $name")
                    bundleOf(
                        "screen_name" to name,
                    ).let { tracker.firebase.logEvent("screen_view", it) }
                }

            Screen.Discover ->
                AnalyticsTracker.sharedInstance?.also { tracker ->
                    val name = "discover"
                    Logger.info("Analytics: screen: $name")
                    bundleOf(
                        "screen_name" to name,
                    ).let { tracker.firebase.logEvent("screen_view", it) }
                }

            Screen.DiscoverSearch ->
                AnalyticsTracker.sharedInstance?.also { tracker ->
                    val name = "discover_search"
                    Logger.info("Analytics: screen: $name")
                    bundleOf(
                        "screen_name" to name,
                    ).let { tracker.firebase.logEvent("screen_view", it) }
                }

            Screen.Category ->
                AnalyticsTracker.sharedInstance?.also { tracker ->
                    val name = "category"
                    Logger.info("Analytics: screen: $name")
                    bundleOf(
                        "screen_name" to name,
                    ).let { tracker.firebase.logEvent("screen_view", it) }
                }

            Screen.Favourites ->
                AnalyticsTracker.sharedInstance?.also { tracker ->
                    val name = "favourites"
                    Logger.info("Analytics: screen: $name")
                    bundleOf(
                        "screen_name" to name,
                    ).let { tracker.firebase.logEvent("screen_view", it) }
                }

            Screen.Basket ->
                AnalyticsTracker.sharedInstance?.also { tracker ->
                    val name = "basket"
                    Logger.info("Analytics: screen: $name")
                    bundleOf(
                        "screen_name" to name,
                    ).let { tracker.firebase.logEvent("screen_view", it) }
                }

            Screen.Checkout ->
                AnalyticsTracker.sharedInstance?.also { tracker ->
                    val name = "checkout"
                    Logger.info("Analytics: screen: $name")
                    bundleOf(
                        "screen_name" to name,
                    ).let { tracker.firebase.logEvent("screen_view", it) }
                }

            Screen.CheckoutCameraIntro ->
                AnalyticsTracker.sharedInstance?.also { tracker ->
                    val name = "checkout_camera_intro"
                    Logger.info("Analytics: screen: $name")
                    bundleOf(
                        "screen_name" to name,
                    ).let { tracker.firebase.logEvent("screen_view", it) }
                }

            Screen.CheckoutCameraScanner ->
                AnalyticsTracker.sharedInstance?.also { tracker ->
                    val name = "checkout_camera_scanner"
                    Logger.info("Analytics: screen: $name")
                    bundleOf(
                        "screen_name" to name,
                    ).let { tracker.firebase.logEvent("screen_view", it) }
                }

            Screen.CheckoutSuccess ->
                AnalyticsTracker.sharedInstance?.also { tracker ->
                    val name = "checkout_success"
                    Logger.info("Analytics: screen: $name")
                    bundleOf(
                        "screen_name" to name,
                    ).let { tracker.firebase.logEvent("screen_view", it) }
                }

            Screen.CheckoutSuccessList ->
                AnalyticsTracker.sharedInstance?.also { tracker ->
                    val name = "checkout_success_list"
                    Logger.info("Analytics: screen: $name")
                    bundleOf(
                        "screen_name" to name,
                    ).let { tracker.firebase.logEvent("screen_view", it) }
                }

            Screen.CheckoutFailure ->
                AnalyticsTracker.sharedInstance?.also { tracker ->
                    val name = "checkout_failure"
                    Logger.info("Analytics: screen: $name")
                    bundleOf(
                        "screen_name" to name,
                    ).let { tracker.firebase.logEvent("screen_view", it) }
                }

            Screen.Profile ->
                AnalyticsTracker.sharedInstance?.also { tracker ->
                    val name = "profile"
                    Logger.info("Analytics: screen: $name")
                    bundleOf(
                        "screen_name" to name,
                    ).let { tracker.firebase.logEvent("screen_view", it) }
                }

            Screen.ProfilePersonalDetails ->
                AnalyticsTracker.sharedInstance?.also { tracker ->
                    val name = "profile_personal_details"
                    Logger.info("Analytics: screen: $name")
                    bundleOf(
                        "screen_name" to name,
                    ).let { tracker.firebase.logEvent("screen_view", it) }
                }

            Screen.ProfileManageAccount ->
                AnalyticsTracker.sharedInstance?.also { tracker ->
                    val name = "profile_manage_account"
                    Logger.info("Analytics: screen: $name")
                    bundleOf(
                        "screen_name" to name,
                    ).let { tracker.firebase.logEvent("screen_view", it) }
                }

            Screen.ProfilePurchases ->
                AnalyticsTracker.sharedInstance?.also { tracker ->
                    val name = "profile_purchases"
                    Logger.info("Analytics: screen: $name")
                    bundleOf(
                        "screen_name" to name,
                    ).let { tracker.firebase.logEvent("screen_view", it) }
                }

            Screen.ProfileReturns ->
                AnalyticsTracker.sharedInstance?.also { tracker ->
                    val name = "profile_returns"
                    Logger.info("Analytics: screen: $name")
                    bundleOf(
                        "screen_name" to name,
                    ).let { tracker.firebase.logEvent("screen_view", it) }
                }

            Screen.StorePicker ->
                AnalyticsTracker.sharedInstance?.also { tracker ->
                    val name = "store_picker"
                    Logger.info("Analytics: screen: $name")
                    bundleOf(
                        "screen_name" to name,
                    ).let { tracker.firebase.logEvent("screen_view", it) }
                }

            Screen.TransferBasket ->
                AnalyticsTracker.sharedInstance?.also { tracker ->
                    val name = "transfer_basket"
                    Logger.info("Analytics: screen: $name")
                    bundleOf(
                        "screen_name" to name,
                    ).let { tracker.firebase.logEvent("screen_view", it) }
                }

            else -> Logger.warn("Screen not reported: $screen")
        }
    }

    /**
     * Maps each ShopAction to one AnalyticsEvent and passes it to EventLogger.logEvent, which
     * returns early when no tracker is shared. itemListInfo is read only for ViewItem, where its
     * listName (or null when itemListInfo is null) goes into ViewedItem; every other branch
     * ignores it. For example, SelectStore logs a SelectStore event built from the store's id,
     * name and region.
     */
    override fun handleResult(
        event: ShopAction,
        itemListInfo: ItemListInfo?,
    ) {
        // Some branches adjust their input before logging. ScanBegin logs only when barcode is
        // non-null, and ScanError and VisitWeb replace a null message or url with an empty string.
        // Back, Refresh, Reset, Dismiss and Retry carry no data and each maps to the fixed object
        // event named in its branch. ViewBasket, SetUserId and UnhandledApiException send no
        // AnalyticsEvent: ViewBasket only warns, and SetUserId sets the Firebase user id directly.
        // Actions without a branch only produce a warning.
        when (event) {
            is ShopAction.ScanBegin -> event.barcode?.let { EventLogger.logEvent(AnalyticsEvent.ScannedGtin(it.gtin, it.tagType, it.tagInformation)) }
            is ShopAction.ScanComplete -> EventLogger.logEvent(AnalyticsEvent.ScannedItem.Success(event.barcode.gtin, event.product))
            is ShopAction.ScanError -> EventLogger.logEvent(AnalyticsEvent.ScannedItem.Failed(event.barcode.gtin, event.message.orEmpty()))
            is ShopAction.ViewItem -> EventLogger.logEvent(AnalyticsEvent.ViewedItem(event.product, itemListInfo?.listName))
            is ShopAction.AddToBasket -> EventLogger.logEvent(AnalyticsEvent.AddToCart(event.product, event.basket))
            is ShopAction.RemoveFromBasket -> EventLogger.logEvent(AnalyticsEvent.RemoveFromCart(event.product, event.basket))
            is ShopAction.PauseItem -> EventLogger.logEvent(AnalyticsEvent.PauseItem(event.product, event.basket))
            is ShopAction.UnpauseItem -> EventLogger.logEvent(AnalyticsEvent.UnpauseItem(event.product, event.basket))
            is ShopAction.ViewBasket -> Logger.warn("No basket found when reporting: $event")
            is ShopAction.VisitWeb -> EventLogger.logEvent(AnalyticsEvent.OpenUrl(event.url.orEmpty(), event.product))
            is ShopAction.ShareItem -> EventLogger.logEvent(AnalyticsEvent.ShareProduct(event.product))
            is ShopAction.SelectStore -> EventLogger.logEvent(AnalyticsEvent.SelectStore(event.store.id, event.store.name, event.store.region))
            is ShopAction.ChangeStore -> EventLogger.logEvent(AnalyticsEvent.ChangeStore(event.store.id, event.store.name, event.store.region))
            is ShopAction.AddToWishlist -> EventLogger.logEvent(AnalyticsEvent.AddToWishlist(event.product))
            is ShopAction.RemoveFromWishlist -> EventLogger.logEvent(AnalyticsEvent.RemoveFromWishlist(event.product))
            is ShopAction.Search -> EventLogger.logEvent(AnalyticsEvent.Search(event.term, event.suggested))
            is ShopAction.BrowseCategory -> EventLogger.logEvent(AnalyticsEvent.Browse(event.category))
            is ShopAction.InAppCheckout -> EventLogger.logEvent(AnalyticsEvent.BeginCheckout(event.guest, event.basket))
            is ShopAction.PurchaseComplete -> EventLogger.logEvent(AnalyticsEvent.PurchaseComplete(event.success, event.basket))

            is ShopAction.Back -> EventLogger.logEvent(AnalyticsEvent.ConfirmLocation)
            is ShopAction.LocationPermission -> EventLogger.logEvent(AnalyticsEvent.LocationPermission(event.granted))
            is ShopAction.Refresh -> EventLogger.logEvent(AnalyticsEvent.OpenSettings)
            is ShopAction.Reset -> EventLogger.logEvent(AnalyticsEvent.OtherLocationOptions)
            is ShopAction.ScannedStoreQr -> EventLogger.logEvent(AnalyticsEvent.ScannedStoreQr(event.store.id, event.store.name, event.store.region))
            is ShopAction.EnterStore -> EventLogger.logEvent(AnalyticsEvent.EnterStore(event.store.id, event.store.name, event.store.region))
            is ShopAction.ExitStore -> EventLogger.logEvent(AnalyticsEvent.ExitStore(event.store.id, event.store.name, event.store.region))
            is ShopAction.Dismiss -> EventLogger.logEvent(AnalyticsEvent.CheckoutNotAvailable)
            is ShopAction.Retry -> EventLogger.logEvent(AnalyticsEvent.CheckoutWrongCountry)
            is ShopAction.BasketTransferBegin -> EventLogger.logEvent(AnalyticsEvent.BasketTransferBegin(event.basket))
            is ShopAction.BasketClaimSuccess -> EventLogger.logEvent(AnalyticsEvent.BasketClaimSuccess(event.basket))
            is ShopAction.BasketClaimFailed -> EventLogger.logEvent(AnalyticsEvent.BasketClaimFailed(event.error))
            is ShopAction.BasketDelete -> EventLogger.logEvent(AnalyticsEvent.BasketDelete(event.basket))

            is ShopAction.SetUserId ->
                AnalyticsTracker.sharedInstance?.also { tracker ->
                    tracker.firebase.setUserId(event.userId)
                }

            is ShopAction.UnhandledApiException ->
                AnalyticsTracker.sharedInstance?.also {
                    // The exception goes to Crashlytics through its own singleton, not through the
                    // tracker, yet the enclosing also still skips it when sharedInstance is null.
                    // A null exception records nothing.
                    event.exception?.let { FirebaseCrashlytics.getInstance().recordException(it) }
                }

            else -> Logger.warn("Event not reported: $event")
        }
    }
}
