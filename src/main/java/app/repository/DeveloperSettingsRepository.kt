package app.repository

import androidx.datastore.core.DataStore
import app.config.Environment2
import app.config.SlSessionState
import app.developersettings.DeveloperSettings
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import app.store.settings.DeveloperSettingsSaveBlock
import app.store.settings.toDeveloperSettings
import app.storeconfig.AppConfig
import timber.log.Timber

class DeveloperSettingsRepository(private val dataStore: DataStore<AppConfig>) : BaseRepository() {

    /**
     * Flow of [DeveloperSettings] read from the data store.
     *
     * Note: an [IOException] while reading is logged and replaced by the default instance,
     * any other error is rethrown.
     */
    val developerSettings: Flow<DeveloperSettings> = dataStore.data
        .catch { cause ->
            Timber.e(cause)
            // After catch the upstream has ended, so this single default value is the last item
            // the flow emits.
            if (cause is IOException) {
                emit(AppConfig.getDefaultInstance())
            } else {
                throw cause
            }
        }
        .map { it.toDeveloperSettings() }
        .distinctUntilChanged()

    /**
     * True when the app is in the development environment AND the developer settings are enabled
     */
    suspend fun developerSettingsEnabled(): Boolean {
        val isDevelopmentEnv = SlSessionState.sessionHelper.environment == Environment2.DEVELOPMENT
        // ?: binds tighter than &&, so outside development the store is never read; with no
        // emitted value the result is false.
        return isDevelopmentEnv && developerSettings.firstOrNull()?.developerSettingsEnabled ?: false
    }

    suspend fun updateDeveloperSettings(developerSettings: DeveloperSettings) {
        // DataStore runs updates one at a time, each getting the current AppConfig to transform.
        dataStore.updateData { DeveloperSettingsSaveBlock(developerSettings, it) }
    }

}
