/*
 * Parses the same single required web page argument from a Bundle as WebPageArgs, with identical
 * checks. A missing key or a null value throws IllegalArgumentException, and an argument type that
 * is neither Parcelable nor Serializable throws UnsupportedOperationException.
 */
package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hm.dralavia.web.WebPageFragmentNavArgs
import java.io.Serializable

data class WebPageFragmentArgs(
  val webPageArgs: WebPageFragmentNavArgs
) : NavArgs {
  override fun toString(): String = "PlanetPowerFragmentArgs(webPageArgs=$webPageArgs)"

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebPageFragmentArgs {
      // Needed before the get call so that Parcelable contents resolve against this app's class
      // loader.
      bundle.setClassLoader(WebPageFragmentArgs::class.java.classLoader)
      val __webPageArgs : WebPageFragmentNavArgs?
      if (bundle.containsKey("webPageArgs")) {
        // This reflection check gives the same result on every call, because it depends only on
        // the argument class.
        if (Parcelable::class.java.isAssignableFrom(WebPageFragmentNavArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(WebPageFragmentNavArgs::class.java)) {
          // A stored null passes this cast and is caught just below; a wrong type stored under the
          // key throws ClassCastException instead.
          __webPageArgs = bundle.get("webPageArgs") as WebPageFragmentNavArgs?
        } else {
          throw UnsupportedOperationException(WebPageFragmentNavArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__webPageArgs == null) {
          throw IllegalArgumentException("Argument \"webPageArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"webPageArgs\" is missing and does not have an android:defaultValue")
      }
      // Reached only when the key was present and held a non-null value of the argument type.
      return WebPageFragmentArgs(__webPageArgs)
    }
  }
}
