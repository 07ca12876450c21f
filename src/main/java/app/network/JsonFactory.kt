package app.network

import com.dralavia.slapi.common.BigDecimalAdapter
import com.squareup.moshi.Moshi

/** The JSON reader and writer of the app's API clients. */
object JsonFactory {
    fun create(): Moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
}
