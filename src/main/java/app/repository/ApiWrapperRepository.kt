/*
 * Exposes one service through two properties and answers three lookups by building a job with this
 * repository and running it; only the recommendations lookup goes through wrapApiCall.
 */
package app.repository

import app.dralavia.api.DralaViaApiService

class ApiWrapperRepository(
    api: DralaViaApiService,
) : ScopedRepository() {
    /**
     * Both repository and apiHolder.api refer to the same service instance.
     */
    val repository = api
    val apiHolder = ApiHolder(api)

    class ApiHolder(val api: DralaViaApiService)

    suspend fun getProductColorsSizes(productNo: String, season: String) = ProductColorsSizesJob(this, productNo, season).run()

    /**
     * Failures here come back as a wrapApiCall Result, unlike the other two lookups.
     */
    suspend fun getRecommendations(includeNew: Boolean) = wrapApiCall { DailyOrNewItemsJob(includeNew, this).run() }

    suspend fun productsByArticleNumbersPOST(articleNumbers: List<String>) = ItemsByArticleJob(this, articleNumbers).run()
}
