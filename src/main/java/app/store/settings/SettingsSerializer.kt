/*
 * Tells DataStore how to read and write the ShopperProfile protobuf. Both directions run on the IO
 * dispatcher.
 */
package app.store.settings

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.storeconfig.ShopperProfile
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SettingsSerializer : Serializer<ShopperProfile> {

    /**
     * DataStore returns this when nothing has been stored yet.
     */
    override val defaultValue: ShopperProfile = ShopperProfile.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): ShopperProfile {
        return withContext(Dispatchers.IO) {
            try {
                ShopperProfile.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                // Wrapping parse failures as CorruptionException lets DataStore treat the stored
                // data as corrupt instead of failing with a raw protobuf error.
                throw CorruptionException("Cannot read proto.", exception)
            }
        }
    }


    override suspend fun writeTo(
        t: ShopperProfile,
        output: OutputStream
    ) {
        withContext(Dispatchers.IO) {
            t.writeTo(output)
        }
    }
}
