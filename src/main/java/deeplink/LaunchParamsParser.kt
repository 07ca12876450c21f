/*
 * Reads launch values from a link's query string, taking each value from the first of its alias
 * keys that is present.
 */
package deeplink

import android.net.Uri
import logging.Logger

internal object LaunchParamsParser {
  private val storeIdKeys = listOf("storeid", "s")
  private val countryCodeKeys = listOf("countrycode", "country", "c")
  private val transferSessionKeys = listOf("bs")

  fun parse(uri: Uri): LaunchParams? {
    return try {
      LaunchParams(
        storeId = storeIdKeys.firstNotNullOfOrNull { uri.getQueryParameter(it) },
        countryCode = countryCodeKeys.firstNotNullOfOrNull { uri.getQueryParameter(it) },
        transferSessionId = transferSessionKeys.firstNotNullOfOrNull {
          uri.getQueryParameter(it)
        },
      )
    } catch (ex: UnsupportedOperationException) {
      Logger.error(ex)
      null
    }
  }
}
