package app.login

/**
 * The hash is 31 while loading and 0 otherwise.
 */
data class StartViewState(
    val isLoading: Boolean = true
) {
    // The start error is always null, so it adds nothing but its slot to the hash
    override fun hashCode(): Int = (if (isLoading) 1 else 0) * 31

    /**
     * The startError shown here has no backing property.
     */
    override fun toString(): String = "StartViewState(isLoading=$isLoading, startError=null)"
}
