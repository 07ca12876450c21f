/*
 * ViewSizeResolver bound to one view, whose equality and hash depend on the view and
 * subtractPadding together.
 */
package size

import android.view.View

/** A [ViewSizeResolver] for a given [View]. */
class ConcreteViewSizeResolver<T : View>(
    override val view: T,
    override val subtractPadding: Boolean
) : ViewSizeResolver<T> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConcreteViewSizeResolver<*>) return false
        return view == other.view && subtractPadding == other.subtractPadding
    }

    override fun hashCode(): Int {
        // Two resolvers that are equal always produce the same hash.
        return 31 * view.hashCode() + subtractPadding.hashCode()
    }
}
