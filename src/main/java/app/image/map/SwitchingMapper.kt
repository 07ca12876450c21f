/*
 * With kind 0, wraps a ByteArray in a ByteBuffer without copying; any other kind parses a String
 * into a Uri.
 */
package app.image.map

import android.net.Uri
import app.image.request.ImageContext
import java.nio.ByteBuffer

internal class SwitchingMapper(private val kind: Int) : Mapper {
  override fun map(data: Any, imageContext: ImageContext) = when(kind) {
    0 -> ByteBuffer.wrap(data as ByteArray)
    else -> Uri.parse(data as String)
  }
}
