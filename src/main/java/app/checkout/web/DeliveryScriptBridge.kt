/*
 * Receives JSON messages that page script posts into the WebView and turns them into Kotlin
 * callbacks. Each message is split into a key and a value. The key selects a ScriptEventType, and
 * only price change, delivery address change and fullscreen toggle invoke a callback.
 */
package app.checkout.web

import android.webkit.JavascriptInterface
import logging.Logger
import com.adyen.checkout.core.model.getStringOrNull
import org.json.JSONException
import org.json.JSONObject

private val keyField = "key"
private val valueField = "value"
internal class DeliveryScriptBridge(
  private val onPriceChange: () -> Unit,
  private val onToggleFullscreen: (Boolean) -> Unit,
  private val onDeliveryAddressChange: (Boolean) -> Unit,
) {
  /**
   * The WebView calls methods marked this way on a background thread, not the main thread, so the
   * callbacks run there too.
   */
  @JavascriptInterface
  fun postMessage(jsonString: String) {
    // Malformed JSON gives a null json, which makes both key and value null, so the when below
    // falls into its null branch.
    val json = try {
      JSONObject(jsonString)
    } catch(
      @Suppress("TooGenericExceptionCaught") e: JSONException
    ) {
      Logger.warn("Unable to parse home delivery javascript json: $e")
      null
    }
    val key = json?.getStringOrNull(keyField)
    // A missing "value" field throws here and becomes null, so key-only messages still dispatch;
    // for example, {"key":"priceChange"} calls onPriceChange.
    val value = try { json?.get(valueField) } catch(
      @Suppress("TooGenericExceptionCaught") e: JSONException
    ) {
      Logger.warn("Unable to parse home delivery javascript json value: $e")
      null
    }
    when(ScriptEventType.entries.find { it.value == key }) {
      ScriptEventType.PriceChange -> onPriceChange()
      ScriptEventType.DeliveryAddressChange -> onDeliveryAddressChange(true)
      ScriptEventType.ToggleFullscreen -> {
        // A non-boolean value, such as the string "true", is ignored without logging.
        if(value is Boolean) onToggleFullscreen(value)
      }
      // Covers both a missing key and an unknown key string; Resize, Loaded and NoShippingOptions
      // match a constant but do nothing.
      null -> Logger.info("Could not parse key from Ingrid delivery javascript: $key")
      else -> {}
    }
  }
}
