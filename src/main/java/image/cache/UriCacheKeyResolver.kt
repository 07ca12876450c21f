package image.cache

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import request.ImageContext

/**
 * Resolver for [Uri] data. The key is the [Uri]'s string form; for `android.resource`
 * URIs the night-mode bits of the current configuration are appended.
 */
internal class UriCacheKeyResolver : CacheKeyResolver {
    override fun computeKey(data: Any, context: ImageContext): String {
        // Data must be a Uri; anything else throws ClassCastException.
        val uri = data as Uri
        // Resources can differ by night mode, so in night mode (UI_MODE_NIGHT_YES, 32) the key
        // becomes the uri followed by "-32".
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Include the uiMode to differentiate between light and dark mode.
            val uiMode = context.androidContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            "$uri-$uiMode"
        } else {
            // Other schemes ignore the configuration, so one key serves both modes.
            uri.toString()
        }
    }
}
