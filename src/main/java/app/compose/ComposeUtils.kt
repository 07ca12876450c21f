package app.compose

import network.ApiConfig

/** Settings of the inventory client. The client credentials are not in the code. */
class ComposeUtils : ApiConfig {
    override val code = ""
    override val clientId = ""
    override val brand = ""
    override val clientSecret = ""
    override val resource = ""
    override val baseUrl = "https://gateway-prd.backend.example/inventory/api/"
}
