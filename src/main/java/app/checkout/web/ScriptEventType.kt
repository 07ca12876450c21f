/*
 * Message keys the delivery page script may send; value is compared to the incoming key by exact
 * string match.
 */
package app.checkout.web

internal enum class ScriptEventType(val value: String) {
  PriceChange("priceChange"),
  DeliveryAddressChange("deliveryAddressChange"),
  Resize("resize"),
  Loaded("loaded"),
  NoShippingOptions("noShippingOptions"),
  ToggleFullscreen("toggleFullscreen");

  companion object
}
