package app.repository

import app.dralavia.api.DralaViaApiService

/**
 * Holds only the API used to transfer data between users.
 */
class TransferRepository(
    val api: DralaViaApiService,
) : ScopedRepository()
