package returns

/**
 * Payment result codes as the payment server sends them in `resultCode`.
 */
internal enum class ReturnStatus {
    Authorized, Received, Cancelled, Refused;

    val value get() = name
}
