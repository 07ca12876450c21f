/*
 * Singleton click callback that does nothing when invoked, usable as onClick.
 */
package app.productdetails

internal object DefaultOnClickAction: () -> Unit {
    override fun invoke() {}
}
