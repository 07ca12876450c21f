/*
 * Holds verification inputs: a required signature and two nullable identifiers.
 */
package app.teldavex

data class TeldaVexVerificationArgs(
    val teldaVexUserId: String?,
    val subId: String?,
    val signature: String,
)
