/*
 * Navigation directions for the basketToOutOfStock action, carrying one OutOfStock value that
 * arguments writes to a new Bundle under the key outOfStock on each read.
 */
package app.basket.ui2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.ui.outOfStock.OutOfStock
import java.io.Serializable

public data class BasketToOutOfStock(
  public val outOfStock: OutOfStock,
) : NavDirections {
  public override val actionId: Int = R.id.basketToOutOfStock

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked first, so it wins when both apply; if neither applies, reading
      // arguments throws.
      if (Parcelable::class.java.isAssignableFrom(OutOfStock::class.java)) {
        result.putParcelable("outOfStock", this.outOfStock as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OutOfStock::class.java)) {
        result.putSerializable("outOfStock", this.outOfStock as Serializable)
      } else {
        throw UnsupportedOperationException(OutOfStock::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
