/*
 * Copies a store id saved in a Preferences DataStore into the StoreSelection data when that data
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
import app.storeconfig.StoreSelection
import kotlinx.coroutines.flow.firstOrNull

class PersistedStoreMigration(private val dataStore: DataStore<Preferences>): DataMigration<StoreSelection> {
    private val storeIdKey = stringPreferencesKey("sl_store_id")

    override suspend fun shouldMigrate(currentData: StoreSelection): Boolean {
        return shouldMigrate()
    }

    override suspend fun migrate(currentData: StoreSelection): StoreSelection {
        // An empty or missing value returns currentData unchanged, which matches the shouldMigrate
        // check.
        val migratedStoreId = getStoreIdFromPreferences()?.takeIf { it.isNotEmpty() }
        return migratedStoreId?.let {
            val builder = currentData.toBuilder()
            builder.setStoreId(migratedStoreId)
            builder.build()
        } ?: currentData
    }

    private suspend fun shouldMigrate(): Boolean {
        val storedValue = getStoreIdFromPreferences()
        return !storedValue.isNullOrEmpty()
    }

    private suspend fun getStoreIdFromPreferences(): String? {
        // Each call reads a fresh snapshot, so shouldMigrate and migrate read the preferences
        // separately.
        val prefs = dataStore.data.firstOrNull()
        return prefs?.get(storeIdKey)
    }

    override suspend fun cleanUp() {
        dataStore.edit { it.remove(storeIdKey) }
    }
}
