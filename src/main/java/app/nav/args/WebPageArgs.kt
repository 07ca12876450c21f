/*
 * Holds the one required navigation argument for a web page screen and rebuilds it from a Bundle.
 * fromBundle checks that the key exists, that the argument type can be stored in a Bundle, and
 * that the stored value is not null. It throws for each failed check.
 */
package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hm.dralavia.web.WebPageFragmentNavArgs
import java.io.Serializable

data class WebPageArgs(
  val webPageArgs: WebPageFragmentNavArgs
) : NavArgs {
  override fun toString(): String = "MintCareFragmentArgs(webPageArgs=$webPageArgs)"

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebPageArgs {
      // Set before reading so that a Parcelable value can be unparcelled into the app's own
      // classes.
      bundle.setClassLoader(WebPageArgs::class.java.classLoader)
      val __webPageArgs : WebPageFragmentNavArgs?
      if (bundle.containsKey("webPageArgs")) {
        // Checked at runtime on the argument class; if it implements neither interface, reading
        // fails with UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(WebPageFragmentNavArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(WebPageFragmentNavArgs::class.java)) {
          // The nullable cast lets a stored null through; a value of another type under this key
          // throws ClassCastException.
          __webPageArgs = bundle.get("webPageArgs") as WebPageFragmentNavArgs?
        } else {
          throw UnsupportedOperationException(WebPageFragmentNavArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected like a missing key, with its own
        // message.
        if (__webPageArgs == null) {
          throw IllegalArgumentException("Argument \"webPageArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"webPageArgs\" is missing and does not have an android:defaultValue")
      }
      return WebPageArgs(__webPageArgs)
    }
  }
}
