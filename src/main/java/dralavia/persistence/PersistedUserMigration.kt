/*
 * Copies a user token saved in a Preferences DataStore into the ShopperProfile data when that data
 * is first read. DataStore calls shouldMigrate, runs migrate only if it returns true, and calls
 * cleanUp once the migrated data is written, which deletes the old key so later reads skip
 * migration.
 */
package dralavia.persistence

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.storeconfig.ShopperProfile
import kotlinx.coroutines.flow.firstOrNull

class PersistedUserMigration(private val dataStore: DataStore<Preferences>): DataMigration<ShopperProfile> {
    private val userTokenKey = stringPreferencesKey("sl_user_token")

    override suspend fun shouldMigrate(currentData: ShopperProfile): Boolean {
        return shouldMigrate()
    }

    override suspend fun migrate(currentData: ShopperProfile): ShopperProfile {
        // migratedStoreId holds the token read under userTokenKey, and an empty or missing token
        // returns currentData unchanged.
        val migratedStoreId = getUserTokenFromPreferences()?.takeIf { it.isNotEmpty() }
        return migratedStoreId?.let {
            val builder = currentData.toBuilder()
            builder.setUserToken(migratedStoreId)
            builder.build()
        } ?: currentData
    }

    private suspend fun shouldMigrate(): Boolean {
        val storedToken = getUserTokenFromPreferences()
        return !storedToken.isNullOrEmpty()
    }

    private suspend fun getUserTokenFromPreferences(): String? {
        // Each call reads a fresh snapshot, so shouldMigrate and migrate read the preferences
        // separately.
        val prefs = dataStore.data.firstOrNull()
        return prefs?.get(userTokenKey)
    }

    override suspend fun cleanUp() {
        dataStore.edit { it.remove(userTokenKey) }
    }
}
