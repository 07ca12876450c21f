/*
 * Describes navigation along the basketClaimedToCheckout action with an optional claimed basket.
 * The arguments getter packs the basket into a new Bundle under "claimedBasket", the same key that
 * BasketClaimedFragmentArgs.fromBundle reads.
 */
package basket.claimed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.data.ClaimedBasket
import java.io.Serializable

public class BasketClaimedToCheckoutDirections(
    public val claimedBasket: ClaimedBasket? = null
) : NavDirections {
    public override val actionId: Int = R.id.basketClaimedToCheckout

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable wins when the type is both Parcelable and Serializable. If it is neither,
            // the Bundle is returned empty. A null basket is still stored, as a null value under
            // the key.
            if (Parcelable::class.java.isAssignableFrom(ClaimedBasket::class.java)) {
                result.putParcelable("claimedBasket", this.claimedBasket as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ClaimedBasket::class.java)) {
                result.putSerializable("claimedBasket", this.claimedBasket as Serializable?)
            }
            return result
        }

    /**
     * Equality and the hash depend only on claimedBasket, so directions with equal baskets compare
     * equal. A null basket hashes to 0.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as BasketClaimedToCheckoutDirections

        if (claimedBasket != other.claimedBasket) return false

        return true
    }

    public override fun hashCode(): Int {
        return claimedBasket?.hashCode() ?: 0
    }

    public override fun toString(): String =
            "BasketClaimedToCheckout(claimedBasket=$claimedBasket)"
}
