/*
 * Navigation directions for the basketToMoreItemInfo action, carrying a basket item and optional
 * X-for-Y information. Each read of arguments builds a fresh Bundle, choosing a Parcelable or
 * Serializable put per type.
 */
package app.basket.ui2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.data.BasketItem
import com.dralavia.sdk.internal.repository.data.XForYInformation
import java.io.Serializable

public data class BasketToMoreItemInfo(
  public val basketItem: BasketItem,
  public val xForYInformation: XForYInformation?,
) : NavDirections {
  public override val actionId: Int = R.id.basketToMoreItemInfo

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The type check depends only on the class, so the same branch runs on every read; a
      // BasketItem that is neither Parcelable nor Serializable makes every read throw.
      if (Parcelable::class.java.isAssignableFrom(BasketItem::class.java)) {
        result.putParcelable("basketItem", this.basketItem as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BasketItem::class.java)) {
        result.putSerializable("basketItem", this.basketItem as Serializable)
      } else {
        throw UnsupportedOperationException(BasketItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // No else branch here, so an unsupported type leaves the key absent instead of throwing, and
      // a null value is stored as null.
      if (Parcelable::class.java.isAssignableFrom(XForYInformation::class.java)) {
        result.putParcelable("xForYInformation", this.xForYInformation as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(XForYInformation::class.java)) {
        result.putSerializable("xForYInformation", this.xForYInformation as Serializable?)
      }
      return result
    }
}
