/*
 * A contract that receives session details keyed by a session id and answers a boolean query.
 */
package xc

interface b_2 {
    data class SessionDetails(
        val sessionId: String
    )

    fun a(details: SessionDetails)
    fun b(): Boolean

    enum class a_2 {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI
    }
}
