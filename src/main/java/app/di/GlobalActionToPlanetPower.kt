/*
 * Navigation direction to the globalActionToPlanetPower destination that puts a required
 * WebPageFragmentNavArgs into the Bundle under "webPageArgs".
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.hm.dralavia.web.WebPageFragmentNavArgs
import java.io.Serializable

data class GlobalActionToPlanetPower(
    val webPageArgs: WebPageFragmentNavArgs
) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable takes priority; Serializable is used only when WebPageFragmentNavArgs is
            // not Parcelable.
            if (Parcelable::class.java.isAssignableFrom(WebPageFragmentNavArgs::class.java)) {
                result.putParcelable("webPageArgs", this.webPageArgs as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WebPageFragmentNavArgs::class.java)) {
                result.putSerializable("webPageArgs", this.webPageArgs as Serializable)
            } else {
                // If the class implements neither interface, reading arguments throws here, so no
                // Bundle without the web page arguments is produced.
                throw UnsupportedOperationException(WebPageFragmentNavArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    override val actionId: Int
        get() = R.id.globalActionToPlanetPower
}
