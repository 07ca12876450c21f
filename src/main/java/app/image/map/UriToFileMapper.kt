/*
 * Turns a Uri that names an absolute local path into a File, and returns null for any other Uri,
 * including APK asset Uris.
 */
package app.image.map

import android.content.ContentResolver
import android.net.Uri
import app.image.request.ImageContext
import java.io.File

internal class UriToFileMapper : Mapper {
  override fun map(data: Any, imageContext: ImageContext): Any? {
    val uri = data as Uri
    if (!isFileUri(uri)) return null
    return when (uri.scheme) {
      // For file: Uris only the path is used. A scheme-less Uri such as "/sdcard/a.png" uses its
      // whole string, which is just the path.
      ContentResolver.SCHEME_FILE -> return uri.path?.let { File(it) }
      else -> File(uri.toString())
    }
  }

  private fun isFileUri(uri: Uri): Boolean {
    // file:///android_asset/... points into the APK assets, not to a real file
    if (uri.scheme == ContentResolver.SCHEME_FILE && uri.pathSegments.firstOrNull() == "android_asset") return false
    // Accepts only no scheme or the file scheme, with an absolute path and at least one segment,
    // so a bare "/" is rejected.
    val scheme = uri.scheme
    return (scheme == null || scheme == ContentResolver.SCHEME_FILE) &&
      uri.path.orEmpty().startsWith('/') &&
      uri.pathSegments.firstOrNull() != null
  }
}
