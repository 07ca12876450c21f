/*
 * Values for previews, in which the session store is always null.
 */
package preview

import app.repository.Store

internal object PreviewDefaults {
    val sessionState: Store? = null
}
