/*
 * Defines a closed set of analytics events, each pairing a fixed event name with a parameter map
 * that mixes event-specific values with account fields taken from SlSessionState or SdkHelpers.
 * Events without arguments are singleton objects that give the base class a lambda, so their map
 * is rebuilt from the session each time params is read. Events with arguments are data classes
 * that go through the secondary constructor, which fixes the map when the instance is created.
 * Maps are joined with +, which keeps key order in operand order and lets the right-hand value win
 * when two operands share a key. A sender only needs name and params.
 */
package analytics.event

import app.bindings.SdkHelpers
import app.config.SlSessionState
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.data.Basket

/**
 * Type-safe analytics events, each with a name and its parameters.
 */
sealed class AnalyticsEvent(
    val name: String,
    private val paramsOf: () -> Map<String, Any?>,
) {
    /**
     * Wraps an already built map in a lambda that returns that same map on every call. For
     * subclasses using this constructor, the account values are the ones in the session when the
     * instance is constructed, not when it is sent. Calling copy() on such a data class runs the
     * constructor again and takes a fresh snapshot.
     */
    constructor(name: String, params: Map<String, Any?>) : this(name, { params })

    /**
     * Calls paramsOf on every read with no caching. For objects this builds a new map and repeats
     * the session lookups each time, while constructor-built instances return the same captured
     * map. Reading params twice around a session change can therefore give different results, but
     * only for objects.
     */
    val params: Map<String, Any?> get() = paramsOf()

    // ── Shopper Lifecycle ──

    object SignUp : AnalyticsEvent(
        "sign_up",
        { mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId,
        ) }
    )

    /**
     * SignIn is an object, so its params map is built again each time it is read. account_id,
     * country_code and associated_store are the session's values when the event is sent. Every
     * object event in this class works the same way.
     */
    object SignIn : AnalyticsEvent(
        "sign_in",
        { mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId,
        ) }
    )

    /**
     * Builds the same three keys as SignIn, so a receiver can tell the two apart only by name.
     */
    object SignInAuto : AnalyticsEvent(
        "sign_in_auto",
        { mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId,
        ) }
    )

    /**
     * The account fields here are the ones present when SignOut is sent.
     */
    object SignOut : AnalyticsEvent(
        "sign_out",
        { mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId,
        ) }
    )

    /**
     * The account fields come from the session at the moment params is read. To report the deleted
     * account's values, read params before the session's user properties change.
     */
    object DeleteAccount : AnalyticsEvent(
        "delete_account",
        { mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId,
        ) }
    )

    // ── Shopper Interaction ──

    object DownloadApp : AnalyticsEvent(
        "download_app",
        { mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId,
        ) }
    )

    /**
     * As a singleton, every Resume is the same reference and compares equal. Separate occurrences
     * differ only in the session values present when params is read.
     */
    object Resume : AnalyticsEvent(
        "resume",
        { mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId,
        ) }
    )

    /**
     * For example, Browse("dairy") gives category=dairy followed by account_id, country_code and
     * associated_store, fixed at construction. Data-class equality compares only category, so two
     * instances built under different sessions are still equal.
     */
    data class Browse(val category: String) : AnalyticsEvent(
        "browse",
        mapOf("category" to category) + mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId
        )
    )

    /**
     * Values keep their Kotlin types in the Map<String, Any?>, so search_suggestion is a Boolean
     * rather than text. Any conversion is left to whatever sends the event.
     */
    data class Search(
        val searchTerm: String,
        val searchSuggestion: Boolean,
    ) : AnalyticsEvent(
        "search",
        mapOf(
            "search_term" to searchTerm,
            "search_suggestion" to searchSuggestion,
        ) + mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId
        )
    )

    /**
     * When sourceList is null, the source_list key is left out entirely rather than set to null.
     * The product map is added after it, so a product key with the same name would replace it.
     */
    data class ViewedItem(val product: Product, val sourceList: String?) : AnalyticsEvent(
        "viewed_item",
        (if (sourceList != null) mapOf("source_list" to sourceList) else emptyMap()) +
                SdkHelpers.toProductMap(product) + SdkHelpers.accountInfoMap()
    )

    // ── Account ──

    object OpenSettings : AnalyticsEvent(
        "open_settings",
        { mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId,
        ) }
    )

    /**
     * Builds the same params as OpenSettings and differs only by name.
     */
    object OpenProfile : AnalyticsEvent(
        "open_profile",
        { mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId,
        ) }
    )

    // ── Shopping Cart ──

    data class AddToCart(val product: Product, val basket: Basket?) : AnalyticsEvent(
        "add_to_cart",
        SdkHelpers.toProductMap(product) + SdkHelpers.toBasketMap(basket) + SdkHelpers.accountInfoMap()
    )

    /**
     * Both results share the name scanned_item, so only the found_item flag (false or true) tells
     * a failed scan from a successful one. Both go through the capturing constructor, so their
     * params are fixed at creation.
     */
    sealed class ScannedItem(params: Map<String, Any?>) : AnalyticsEvent("scanned_item", params) {

        // Uses the three inline account keys instead of SdkHelpers.accountInfoMap(). The error
        // text is required here and cannot be null.
        data class Failed(val gtin: String, val error: String) : ScannedItem(
            mapOf(
                "found_item" to false,
                "gtin" to gtin,
                "error" to error,
            ) + mapOf(
                "account_id" to SlSessionState.getUserProperties().userId,
                "country_code" to SlSessionState.getUserProperties().storeCountryCode,
                "associated_store" to SlSessionState.getUserProperties().storeId,
            )
        )

        // found_item and gtin come first, so a key from toProductMap with either name would
        // replace them. The account map, added last, overrides both earlier operands on any shared
        // key.
        data class Success(val gtin: String, val product: Product) : ScannedItem(
            mapOf(
                "found_item" to true,
                "gtin" to gtin,
            ) + SdkHelpers.toProductMap(product) + SdkHelpers.accountInfoMap()
        )
    }

    /**
     * The map order is product, then basket, then account. A nullable basket is passed to
     * toBasketMap as is, and the result depends on that helper.
     */
    data class RemoveFromCart(val product: Product, val basket: Basket?) : AnalyticsEvent(
        "remove_from_cart",
        SdkHelpers.toProductMap(product) + SdkHelpers.toBasketMap(basket) + SdkHelpers.accountInfoMap()
    )

    /**
     * Carries no basket fields, unlike AddToCart, because only the product and account maps are
     * joined.
     */
    data class AddToWishlist(val product: Product) : AnalyticsEvent(
        "add_to_wishlist",
        SdkHelpers.toProductMap(product) + SdkHelpers.accountInfoMap()
    )

    /**
     * Equality compares only product, so two removals of the same product are equal even if their
     * captured account values differ.
     */
    data class RemoveFromWishlist(val product: Product) : AnalyticsEvent(
        "remove_from_wishlist",
        SdkHelpers.toProductMap(product) + SdkHelpers.accountInfoMap()
    )

    /**
     * The guest flag is placed ahead of the basket and account maps and is overwritten if either
     * of them has a guest key.
     */
    data class BeginCheckout(val guest: Boolean, val basket: Basket?) : AnalyticsEvent(
        "begin_checkout",
        mapOf("guest" to guest) + SdkHelpers.toBasketMap(basket) + SdkHelpers.accountInfoMap()
    )

    /**
     * A failed purchase is still sent under purchase_complete. Only the success flag separates
     * failure from success.
     */
    data class PurchaseComplete(val success: Boolean, val basket: Basket?) : AnalyticsEvent(
        "purchase_complete",
        mapOf("success" to success) + SdkHelpers.toBasketMap(basket) + SdkHelpers.accountInfoMap()
    )

    // ── Saved Baskets ──

    data class BasketClaimSuccess(val basket: Basket?) : AnalyticsEvent(
        "cart_claimed",
        mapOf("success" to true) + SdkHelpers.toBasketMap(basket) + SdkHelpers.accountInfoMap()
    )

    /**
     * Shares the name cart_claimed with BasketClaimSuccess, which sets success to true. A null
     * error still leaves an error key mapped to null rather than omitting it.
     */
    data class BasketClaimFailed(val error: String?) : AnalyticsEvent(
        "cart_claimed",
        mapOf("success" to false) + mapOf("error" to error) + mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId,
        )
    )

    /**
     * The params are only the basket fields plus account info. With a null basket, what appears
     * depends on toBasketMap.
     */
    data class BasketDelete(val basket: Basket?) : AnalyticsEvent(
        "cart_delete",
        SdkHelpers.toBasketMap(basket) + SdkHelpers.accountInfoMap()
    )

    /**
     * Built the same way as BasketDelete, with only the event name changed.
     */
    data class BasketTransferBegin(val basket: Basket?) : AnalyticsEvent(
        "cart_transfer_begin",
        SdkHelpers.toBasketMap(basket) + SdkHelpers.accountInfoMap()
    )

    // ── Share ──

    data class ShareProduct(val product: Product) : AnalyticsEvent(
        "share_product",
        SdkHelpers.toProductMap(product) + SdkHelpers.accountInfoMap()
    )

    // ── App Menu ──

    data class OpenUrl(val url: String, val product: Product?) : AnalyticsEvent(
        "open_url",
        mapOf("url" to url) +
                (if (product != null) SdkHelpers.toProductMap(product) else emptyMap()) +
                mapOf(
                    "account_id" to SlSessionState.getUserProperties().userId,
                    "country_code" to SlSessionState.getUserProperties().storeCountryCode,
                    "associated_store" to SlSessionState.getUserProperties().storeId,
                )
    )

    /**
     * Null tagType or tagInformation values stay in the map as keys with null values. ViewedItem,
     * by contrast, drops a null source_list.
     */
    data class ScannedGtin(val gtin: String, val tagType: String?, val tagInformation: String?) : AnalyticsEvent(
        "scanned_gtin",
        mapOf(
            "gtin" to gtin,
            "tagType" to tagType,
            "tagInformation" to tagInformation
        ) + mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId,
        )
    )

    /**
     * store_id is the scanned store, while associated_store is read from the session, so the two
     * can differ. For example, scanning store B while the session holds A gives store_id=B and
     * associated_store=A.
     */
    data class ScannedStoreQr(
        val storeId: String,
        val storeName: String,
        val storeRegion: String,
    ) : AnalyticsEvent(
        "scanned_store_qr",
        mapOf(
            "store_id" to storeId,
            "store_name" to storeName,
            "store_region" to storeRegion,
        ) + mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId,
        )
    )

    // ── Location ──

    object ConfirmLocation : AnalyticsEvent(
        "confirm_location",
        { mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId,
        ) }
    )

    /**
     * Same session-only params as ConfirmLocation, rebuilt on each read.
     */
    object OtherLocationOptions : AnalyticsEvent(
        "other_location_options",
        { mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId,
        ) }
    )

    /**
     * Store values come from the arguments and account values from the session at construction. If
     * the session store is updated after this instance is built, associated_store keeps the
     * earlier value.
     */
    data class EnterStore(
        val storeId: String,
        val storeName: String,
        val storeRegion: String,
    ) : AnalyticsEvent(
        "enter_store",
        mapOf(
            "store_id" to storeId,
            "store_name" to storeName,
            "store_region" to storeRegion,
        ) + mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId,
        )
    )

    /**
     * Has the same shape as EnterStore. The name alone marks the direction.
     */
    data class ExitStore(
        val storeId: String,
        val storeName: String,
        val storeRegion: String,
    ) : AnalyticsEvent(
        "exit_store",
        mapOf(
            "store_id" to storeId,
            "store_name" to storeName,
            "store_region" to storeRegion,
        ) + mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId,
        )
    )

    /**
     * If this is built before the session records the new store, associated_store still shows the
     * previous one.
     */
    data class SelectStore(
        val storeId: String,
        val storeName: String,
        val storeRegion: String,
    ) : AnalyticsEvent(
        "select_store",
        mapOf(
            "store_id" to storeId,
            "store_name" to storeName,
            "store_region" to storeRegion,
        ) + mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId,
        )
    )

    /**
     * For example, changing from store A to B and constructing this before the session updates
     * gives store_id=B and associated_store=A. Constructing it afterwards gives B for both.
     */
    data class ChangeStore(
        val storeId: String,
        val storeName: String,
        val storeRegion: String,
    ) : AnalyticsEvent(
        "change_store",
        mapOf(
            "store_id" to storeId,
            "store_name" to storeName,
            "store_region" to storeRegion,
        ) + mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId,
        )
    )

    /**
     * granted keeps its Boolean type. Both the granted and denied cases are sent under
     * location_permission.
     */
    data class LocationPermission(val granted: Boolean) : AnalyticsEvent(
        "location_permission",
        mapOf("granted" to granted) + mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId,
        )
    )

    // ── Product Availability ──

    object CheckoutNotAvailable : AnalyticsEvent(
        "checkout_not_available",
        { mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId,
        ) }
    )

    /**
     * country_code is read when params is read, so it reflects the session country at sending
     * time.
     */
    object CheckoutWrongCountry : AnalyticsEvent(
        "checkout_wrong_country",
        { mapOf(
            "account_id" to SlSessionState.getUserProperties().userId,
            "country_code" to SlSessionState.getUserProperties().storeCountryCode,
            "associated_store" to SlSessionState.getUserProperties().storeId,
        ) }
    )

    // ── Save For Later ──

    data class PauseItem(val product: Product, val basket: Basket?) : AnalyticsEvent(
        "pause_item",
        SdkHelpers.toProductMap(product) + SdkHelpers.toBasketMap(basket) + SdkHelpers.accountInfoMap()
    )

    /**
     * Mirrors PauseItem with the same product, basket and account order and a different name.
     */
    data class UnpauseItem(val product: Product, val basket: Basket?) : AnalyticsEvent(
        "unpause_item",
        SdkHelpers.toProductMap(product) + SdkHelpers.toBasketMap(basket) + SdkHelpers.accountInfoMap()
    )
}
