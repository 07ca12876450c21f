package size

/** Resolves a [Size]. */
interface SizeResolver {

    /** Return the resolved [Size]. */
    suspend fun resolve(): Size
}
