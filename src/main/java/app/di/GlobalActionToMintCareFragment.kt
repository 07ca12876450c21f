/*
 * Navigation direction to the globalActionToMintCareFragment destination that puts a required
 * WebPageFragmentNavArgs into the Bundle under "webPageArgs".
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R
import com.hm.dralavia.web.WebPageFragmentNavArgs
import java.io.Serializable

data class GlobalActionToMintCareFragment(
    val webPageArgs: WebPageFragmentNavArgs
) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check uses the declared class, so the branch taken is the same on every read;
            // Serializable is only the fallback.
            if (Parcelable::class.java.isAssignableFrom(WebPageFragmentNavArgs::class.java)) {
                result.putParcelable("webPageArgs", this.webPageArgs as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WebPageFragmentNavArgs::class.java)) {
                result.putSerializable("webPageArgs", this.webPageArgs as Serializable)
            } else {
                // Unlike the optional-argument directions, a class implementing neither interface
                // makes reading arguments throw instead of returning an empty Bundle.
                throw UnsupportedOperationException(WebPageFragmentNavArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    override val actionId: Int
        get() = R.id.globalActionToMintCareFragment
}
