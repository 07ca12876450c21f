package extensions

import org.json.JSONArray
import org.json.JSONObject

/**
 * The object as a map for the API's request bodies, nested objects and arrays included.
 */
internal fun JSONObject.asMap(): Map<String, Any?>? = keys().asSequence().associateWith { get(it).unwrapJson() }

private fun Any?.unwrapJson(): Any? = when (this) {
    is JSONObject -> asMap()
    is JSONArray -> (0 until length()).map { get(it).unwrapJson() }
    JSONObject.NULL -> null
    else -> this
}
