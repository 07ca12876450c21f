/*
 * Launch values read from a link; each is null when absent.
 */
package deeplink

internal data class LaunchParams(
  val storeId: String?,
  val countryCode: String?,
  val transferSessionId: String?,
)
