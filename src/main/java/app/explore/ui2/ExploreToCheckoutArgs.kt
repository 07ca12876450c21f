/*
 * Navigation directions from explore to checkout, carrying an optional claimed basket as their
 * only argument.
 */
package app.explore.ui2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.data.ClaimedBasket
import java.io.Serializable

data class ExploreToCheckoutArgs(
    val claimedBasket: ClaimedBasket? = null,
) : NavDirections {
    override val actionId: Int = R.id.exploreToCheckout

    /**
     * Equality and hash rest only on claimedBasket, so directions with equal baskets compare
     * equal, and a null basket hashes to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExploreToCheckoutArgs) return false

        if (claimedBasket != other.claimedBasket) return false

        return true
    }

    override fun hashCode(): Int = claimedBasket?.hashCode() ?: 0

    override fun toString(): String = "ExploreToCheckout(claimedBasket=$claimedBasket)"

    @Suppress("CyclomaticComplexMethod")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The basket type is checked at run time: it is stored as Parcelable if it implements
            // that, else as Serializable, and if neither, the bundle stays empty; a null basket is
            // put under the key as null.
            if (Parcelable::class.java.isAssignableFrom(ClaimedBasket::class.java)) {
                result.putParcelable("claimedBasket", this.claimedBasket as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ClaimedBasket::class.java)) {
                result.putSerializable("claimedBasket", this.claimedBasket as Serializable?)
            }
            return result
        }
}
