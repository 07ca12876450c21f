/*
 * Pairs a widget URL with whether its address was validated, which gates checkout submission.
 */
package app.checkout.state

internal data class Widget(
      val url: String,
      val addressValidated: Boolean
)
