package network

/** Client settings a backend client reads: query code, client id, brand, base URL and token credentials. */
interface ApiConfig {
    val code: String
    val clientId: String
    val brand: String
    val baseUrl: String
    val clientSecret: String
    val resource: String
}
