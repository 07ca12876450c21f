/*
 * Writes the ShopperProfile's protobuf bytes to the stream, doing the blocking write on the IO
 * dispatcher.
 */
package app.store.settings

import app.storeconfig.ShopperProfile
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserSerializerWriteToBlock(settings: ShopperProfile, stream: OutputStream) {
    withContext(Dispatchers.IO) { settings.writeTo(stream) }
}
