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
}
