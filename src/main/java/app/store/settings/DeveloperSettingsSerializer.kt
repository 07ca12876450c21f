/*
 * Tells DataStore how to store AppConfig as protobuf bytes, moving the blocking stream work onto
 * the IO dispatcher.
 */
package app.store.settings

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.storeconfig.AppConfig
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DeveloperSettingsSerializer : Serializer<AppConfig> {

    /**
     * DataStore returns this value when no file has been written yet.
     */
    override val defaultValue: AppConfig = AppConfig.getDefaultInstance()

    override suspend fun readFrom(stream: InputStream): AppConfig {
        return withContext(Dispatchers.IO) {
            try {
                AppConfig.parseFrom(stream)
            } catch (exception: IOException) {
                // Malformed bytes surface from parseFrom as an IOException, which is rewrapped as
                // CorruptionException so that DataStore treats the file as corrupt.
                throw CorruptionException("Cannot read PersistedDeveloperSettings.", exception)
            }
        }
    }

    override suspend fun writeTo(settings: AppConfig, stream: OutputStream) {
        withContext(Dispatchers.IO) { settings.writeTo(stream) }
    }
}
