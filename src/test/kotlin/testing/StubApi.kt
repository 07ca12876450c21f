package testing

import app.compose.ComposeUtils
import app.dralavia.api.DralaViaApiService
import app.network.JsonFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** A Retrofit client on a stub address with the app's JSON adapters (no header interceptors). */
fun stubRetrofit(url: String): Retrofit =
    Retrofit.Builder().baseUrl(url).addConverterFactory(MoshiConverterFactory.create(JsonFactory.create())).build()

/** The app's API service on the stub's SLAPI address, for seeding data as another client would. */
fun stubApi(slapiUrl: String = StubbedApp.stub.slapiUrl) = DralaViaApiService(ComposeUtils(), stubRetrofit(slapiUrl))

/** The verification code of the last mail the stub sent to [email] (the last mail of all when null). */
fun lastVerificationCode(email: String? = null): String =
    Regex("verificationCode=(\\d+)").find(StubbedApp.stub.mails.last { email == null || it.first == email }.second)!!.groupValues[1]

/** The app's API service on the stub as the user of [token] in [store] (its country from the store code). */
fun stubApi(token: String, store: String) =
    stubApi().apply { userTokenProvider = { token }; storeCodeProvider = { store }; countryProvider = { store.take(2) } }
