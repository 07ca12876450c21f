package app.core

import android.content.Context
import app.repository.DeveloperSettingsRepository
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import network.ApiConfig

/**
 * Settings of the main backend client. The base URL is the developer settings' backendBaseUrl
 * when one is set, else the production gateway. The client credentials are not in the code.
 */
class SlapiClientConfig(
    context: Context,
    developerSettingsRepository: DeveloperSettingsRepository,
) : ApiConfig {
    override val code = ""
    override val clientId = ""
    override val brand = ""
    override val clientSecret = ""
    override val resource = ""
    override val baseUrl: String = runBlocking {
        developerSettingsRepository.developerSettings.firstOrNull()?.backendBaseUrl
    }?.takeIf { it.isNotBlank() } ?: "https://gateway-prd.backend.example/slapi-prd/api/"
}
