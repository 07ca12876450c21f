/*
 * Reads a ShopperProfile proto from the stream on the IO dispatcher. Any IOException, including
 * malformed protobuf data, becomes a CorruptionException so DataStore can treat the stored file as
 * corrupt.
 */
package app.store.settings

import androidx.datastore.core.CorruptionException
import app.storeconfig.ShopperProfile
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserSerializerReadFromBlock(stream: InputStream): ShopperProfile {
    return withContext(Dispatchers.IO) {
        try {
            ShopperProfile.parseFrom(stream)
        } catch (exception: IOException) {
            throw CorruptionException("Cannot read PersistedUser.", exception)
        }
    }
}
