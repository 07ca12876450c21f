package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiBasket
import com.dralavia.slapi.model.SlapiCreateAnonymousUser
import com.dralavia.slapi.model.SlapiCreateBasketItem
import com.dralavia.slapi.model.SlapiItem
import com.dralavia.slapi.model.SlapiSsoLoginRequest
import configuration.ApiConfig
import errors.ApiErrors
import http.HttpClient

/**
 * velnoRo is fixed when the service is built and picks the endpoint family for scan,
 * basket add and basket delete, so one instance never mixes the two families.
 */
class DralaViaApiService(
    val config: ApiConfig,
    val httpClient: HttpClient,
    val velnoRo: Boolean
) {

    var getCountryCode: (suspend () -> String)? = null
    var getStoreCode: (suspend () -> String)? = null
    var customerIdProvider: (suspend () -> String?)? = null

    /**
     * The proxy is built on the first scan and reused afterwards; Kotlin's lazy initialises it
     * once even when several threads race.
     */
    val scanApi: ScanApi by lazy { httpClient.create(ScanApi::class.java) }

    /** Creates an anonymous user. */
    suspend fun createAnonymousUser(): String? {
        val userApi = getUserService()

        return ApiErrors.unwrap(
            userApi.createUnverifiedUser(
                accessKey = config.accessKey(),
                createAnonymousUser = SlapiCreateAnonymousUser(
                    config.clientId,
                    config.brand()
                )
            )
        ).result
    }

    /** Scans a barcode. */
    suspend fun scan(
        gtin: String,
        tagType: String,
        tagInformation: String
    ): SlapiItem? {
        // Both endpoints get the same headers and query values; only the path differs between the
        // two modes.
        val endPoint = if (velnoRo) "v1/item/scan" else "v5/BarCodes/Scan"

        return ApiErrors.unwrap(
            scanApi.getScannedItem(
                endPoint = endPoint,
                headers = getHeaders(),
                authorization = runSuspend(),
                storeCode = getStoreCode(),
                countryCode = getCountryCode(),
                gtin = gtin,
                bcTypeCode = tagType,
                bcTypeInfo = tagInformation
            )
        ).result
    }

    /** Adds a product to the basket. */
    suspend fun createBasketItem(
        variantNo: String,
        season: String,
        gtin: String,
        tagType: String,
        tagInformation: String,
        shoppingMode: String,
    ): SlapiBasket {
        val basketApi = getBasketApi()
        // Keep this prefix in step with the one in deleteBasket, so items are added to and removed
        // from the same basket family.
        val path = if (velnoRo) "v1/personalShopper/basket/items" else "v1/basket/items"

        val result = basketApi.createBasketItem(
            version = path,
            accessToken = config.accessKey(),
            createBasketItem = SlapiCreateBasketItem(
                clientId = config.clientId,
                brand = config.brand(),
                bearerToken = runSuspend(),
                storeCode = getStoreCode(),
                countryCode = getCountryCode(),
                variantNo = variantNo,
                gtin = gtin,
                bcTypeCode = tagType,
                bcTypeInfo = tagInformation,
                season = season,
                shoppingMode = shoppingMode,
                variantData = null,
            )

        )
        // Checks whether the API has executed successfully (regardless of `result.value`).
        if (!result.isSuccess) throw ApiErrors.toException(result)
        // Fails when the response carries no result.
        return (result.value as SlapiBaseResponse<SlapiBasket>).result
            ?: throw Exception("API result predicate is false")
    }

    /** Logs in with a single sign-on token. */
    suspend fun ssoLogin(userToken: String): String? =
        ApiErrors.unwrap(
            getUserService().ssoLogin(
                version = config.clientId,
                brand = config.brand(),
                userToken = userToken,
                accessKey = config.accessKey(),
                ssoLoginRequest = SlapiSsoLoginRequest(
                    clientId = config.clientId,
                    brand = config.brand(),
                    userToken = userToken)
            )
        ).result


    /** Deletes a basket. */
    suspend fun deleteBasket(basketId:String):Boolean{
        val basketApi = getBasketApi()
        val basketAndroid = if (velnoRo) "v1/personalShopper/basket" else "v1/basket"
       val result =  basketApi.removeBasket(
            accessToken = getHeaders(),
            version = basketAndroid,
            bearerToken = runSuspend(),
            basketId = basketId
        )
        // Checks whether the API has executed successfully (regardless of `result.value`).
        if (!result.isSuccess) throw ApiErrors.toException(result)
        // The unchecked cast trusts the response type. A missing result throws instead of
        // returning false, so false is returned only when the API itself reports it.
        return (result.value as SlapiBaseResponse<Boolean>).result
            ?: throw Exception("API result predicate is false")
    }
}
