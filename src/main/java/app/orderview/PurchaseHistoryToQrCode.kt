/*
 * Describes the navigation action from purchase history to the QR code screen and carries the QR
 * code argument. Each read of arguments builds a new Bundle that stores that value under
 * "navArgs".
 */
package app.orderview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.purchaseHistory.PurchaseHistoryQrCodeNavArgs
import java.io.Serializable

data class PurchaseHistoryToQrCode(
  val navArgs: PurchaseHistoryQrCodeNavArgs
) : NavDirections {
  override val actionId: Int = R.id.purchaseHistoryToQrCode

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is tried before Serializable, so a type implementing both is stored as
      // Parcelable. A type implementing neither throws.
      if (Parcelable::class.java.isAssignableFrom(PurchaseHistoryQrCodeNavArgs::class.java)) {
        result.putParcelable("navArgs", this.navArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PurchaseHistoryQrCodeNavArgs::class.java)) {
        result.putSerializable("navArgs", this.navArgs as Serializable)
      } else {
        throw UnsupportedOperationException(PurchaseHistoryQrCodeNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
