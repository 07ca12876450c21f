/*
 * Holds a user ID with the store's ID and country code.
 */
package app.navigation

data class SlUserProperties(val userId: String, val storeId: String, val storeCountryCode: String)
