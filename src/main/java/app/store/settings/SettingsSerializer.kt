package app.store.settings

import androidx.datastore.core.Serializer
import app.storeconfig.ShopperProfile
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * DataStore serializer for ShopperProfile.
 */
object SettingsSerializer : Serializer<ShopperProfile> {

    /**
     * Returned by DataStore when nothing has been stored yet.
     */
    override val defaultValue: ShopperProfile = ShopperProfile.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): ShopperProfile {
        // Protobuf stream parsing blocks, so it runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            ShopperProfile.parseFrom(input)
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
