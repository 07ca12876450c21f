package app.repository

import app.dralavia.api.DralaViaApiService

/**
 * The api is public so extension functions such as ResolveBarcodeContinuation can call it.
 */
class ScannerRepository(val api: DralaViaApiService) : ScopedRepository()
