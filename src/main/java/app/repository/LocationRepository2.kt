package app.repository

import app.dralavia.api.DralaViaApiService

/**
 * The api is private, so extension functions on this repository cannot reach it, unlike
 * ScannerRepository.
 */
class LocationRepository2(private val api: DralaViaApiService) : ScopedRepository() {
    /** The user's BrariLix stamp card in the selected store. */
    suspend fun getBrariLix() = api.getStampCard(PaymentMethodType.BrariLix.name)
}
