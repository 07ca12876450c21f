/*
 * Feeds JSON messages straight into DeliveryScriptBridge.postMessage and records which of its
 * three callbacks fire. It checks that only the price, address and fullscreen keys with usable
 * values get through.
 */
package app.checkout.web

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeliveryScriptBridgeTest {
    // Robolectric's WebView runs no script, so the messages are posted as the injected script posts them.
    @Test
    fun widgetMessagesReachTheirCallbacksAndOthersAreIgnored() {
        val events = mutableListOf<String>()
        // The callbacks are, in order: price change, fullscreen toggle and address change; each
        // appends a tag to events.
        val bridge = DeliveryScriptBridge({ events += "price" }, { events += "fullscreen $it" }, { events += "address $it" })
        bridge.postMessage("""{"key":"priceChange","value":true}""")
        bridge.postMessage("""{"key":"deliveryAddressChange","value":true}""")
        bridge.postMessage("""{"key":"toggleFullscreen","value":false}""")
        // A string value is not a boolean, so this toggle is dropped.
        bridge.postMessage("""{"key":"toggleFullscreen","value":"yes"}""")
        bridge.postMessage("""{"key":"loaded","value":true}""")
        bridge.postMessage("""{"key":"unknown"}""")
        bridge.postMessage("not json")
        // Events keep the order in which messages were posted; "loaded", the unknown key and the
        // non-JSON text add nothing.
        assertEquals(listOf("price", "address true", "fullscreen false"), events)
    }
}
