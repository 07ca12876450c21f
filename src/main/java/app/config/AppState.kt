/*
 * Holds mutable, app-wide configuration and UI resources in one object, with defaults for most
 * values so that callers set only what they change. Nothing here checks input or synchronises
 * access, so readers get whatever value was last assigned.
 */
package app.config

import com.dralavia.sdk.internal.common.ProcessedBarcode
import location.StoreValidationConfiguration
import product.mapping.ProductMapper

internal class AppState {
    var storeName: String = "Store Name"
    var applicationName: String? = null
    /**
     * Must be assigned before it is first read, as must appUrl. Reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var environment: Environment2
    var productMapper: ProductMapper? = null
    var versionName: String? = null
    var retryCount: Int? = null
    var profileConfiguration: ProfileConfiguration? = null
    lateinit var appUrl: String
    var cdnUrl: String? = null
    var assetsUrl: String? = null
    var instantAppExploreConfiguration: InstantAppExploreConfiguration? = null
    var barcodes: List<ProcessedBarcode>? = null
    var storeValidationConfiguration: StoreValidationConfiguration =
        StoreValidationConfiguration()

    var countries: List<Country> = emptyList()
    val defaultExploreContentItems: List<ExploreContentItem> = emptyList()
    /**
     * Starts as the same empty list held in defaultExploreContentItems, which is a val and stays
     * fixed while this one can be replaced.
     */
    var exploreContentItems: List<ExploreContentItem> = defaultExploreContentItems

    var links: SlLinks = SlLinks()
    var indication: IndicationTheme = IndicationTheme()

    var images = Images()
    var animations = Animations()
    var videos = Videos()

    var scanEventTexts: Map<ScanEvent, String> = emptyMap()
    var labels = Labels()
    var texts = Texts()
    var featureFlags: FeatureFlags = FeatureFlags()
    var debugEnabled = false
    var theme: SlComposeTheme = SlComposeTheme()
    /**
     * Created with no replay and no buffer. emit drops the signal when nothing is collecting, and
     * otherwise suspends until every collector has taken it.
     */
    val navState = kotlinx.coroutines.flow.MutableSharedFlow<Unit>()
    var maxItems: Int? = null
    var isHeaderVisible = true
    var hideWelcomeMessage = false
    var postLoginRoute: String? = null
    var loginRoute: String? = null
    var geofenceManager: location.GeofenceManager? = null
    var attributionsResId: Int? = com.hm.monki.monkispace.R.xml.attributions
    var disclosureContent = DisclosureContent()
    var activeSessionId: String? = null
    var checkout = CheckoutConfig()
    var customReturnUrl: String? = null
}

internal class DisclosureContent(var canShowInsuranceScreen: Boolean = false)
internal class CheckoutConfig(var isEnabled: Boolean = true)
