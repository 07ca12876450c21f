/*
 * Reads an error body as a generic JSON map and copies its error, status, errorDescription and
 * result fields, plus the HTTP code, into a SlapiException. requireBody returns the body of a
 * successful response and otherwise throws that exception.
 */
package app.dralavia.network

import com.dralavia.common.SlapiException
import app.network.JsonFactory
import retrofit2.Response

/** Turns a failed SLAPI response into a [SlapiException] read from its error body. */
object ApiErrors {
    private val errorAdapter = JsonFactory.create().adapter(Map::class.java)

    fun toException(response: Response<*>): SlapiException {
        // A missing, unreadable or non-JSON body gives null, so every field is null and only the
        // HTTP code remains.
        val body = runCatching { response.errorBody()?.string()?.let(errorAdapter::fromJson) }.getOrNull()
        fun field(name: String) = body?.get(name)?.toString()
        return SlapiException(field("error"), response.code(), field("status"), field("errorDescription"), field("result"))
    }

    fun <T> requireBody(response: Response<T>): T =
        if (response.isSuccessful) response.body()!! else throw toException(response)
}
