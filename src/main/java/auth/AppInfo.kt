package auth

/** What HeaderInterceptor sends about the app on every call. */
data class AppInfo(
    val appName: String,
    val appVersion: String = "",
    val appBuild: String = "",
    val sdkVersion: String = "",
    val sdkBuild: String = "",
    val brand: String = "",
    val clientId: String = "",
)
