/*
 * Caches a URLSpan per SpanKey, and an entry drops once its key is no longer strongly reachable.
 */
package ui.text

import android.text.style.URLSpan
import java.util.WeakHashMap
import spans.SpanKey

class UrlSpanCache {
    val spanCache = WeakHashMap<SpanKey, URLSpan>()
}
