package app.repository

import app.dralavia.api.DralaViaApiService

/**
 * The api is private, so extension functions on this repository cannot reach it, unlike
 * ScannerRepository.
 */
class LocationRepository2(private val api: DralaViaApiService) : ScopedRepository()
