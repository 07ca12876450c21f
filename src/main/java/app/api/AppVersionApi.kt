package app.api

import retrofit2.http.GET

/** Utility host: the lowest app version that may still run. */
interface AppVersionApi {
    @GET("v1/requiredAppVersion")
    suspend fun requiredAppVersion(): String
}
