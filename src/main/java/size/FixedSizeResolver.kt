/*
 * SizeResolver that returns its constructor Size unchanged, and two of them are equal when their
 * sizes are.
 */
package size

class FixedSizeResolver(private val size: Size) : SizeResolver {

    override suspend fun resolve() = size

    override fun equals(other: Any?) = this === other || other is FixedSizeResolver && size == other.size

    override fun hashCode() = size.hashCode()
}
