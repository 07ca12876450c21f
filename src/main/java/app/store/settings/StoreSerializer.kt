/*
 * DataStore serializer for StoreSelection with the same shape as the AppConfig one: it parses and
 * writes the proto on the IO dispatcher and defaults to an empty message.
 */
package app.store.settings

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.storeconfig.StoreSelection
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object StoreSerializer : Serializer<StoreSelection> {
    override val defaultValue: StoreSelection = StoreSelection.getDefaultInstance()

    override suspend fun readFrom(stream: InputStream): StoreSelection = withContext(Dispatchers.IO) {
        try {
            StoreSelection.parseFrom(stream)
        } catch (exception: IOException) {
            // Parse failures, including malformed protobuf data, become CorruptionException, which
            // is the signal DataStore uses for an unreadable file.
            throw CorruptionException("Cannot read PersistedStore.", exception)
        }
    }

    override suspend fun writeTo(settings: StoreSelection, stream: OutputStream) {
        withContext(Dispatchers.IO) { settings.writeTo(stream) }
    }
}
