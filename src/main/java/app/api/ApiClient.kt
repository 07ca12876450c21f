package app.api

import retrofit2.Retrofit

/** The utility host's API on the given Retrofit. */
class ApiClient(retrofit: Retrofit) : AppVersionApi by retrofit.create(AppVersionApi::class.java)
