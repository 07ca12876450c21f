package app.repository

import app.dralavia.api.DralaViaApiService

internal class ApiWrapperRepository(
    api: DralaViaApiService,
) : ScopedRepository() {
    /**
     * Both repository and api.api refer to the same service instance.
     */
    val repository = api
    val api = ApiHolder(api)

    class ApiHolder(val api: DralaViaApiService)
}
