/*
 * Navigation argument holder for the store picker, rebuilt from a Bundle by fromBundle. A missing
 * navArgs key yields null arguments rather than an error, while a present key is cast to
 * StorePickerNavArgs after checking it is Parcelable or Serializable.
 */
package app.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.ui.store.StorePickerNavArgs
import java.io.Serializable

data class StorePickerFragmentArgs @JvmOverloads constructor(
  val navArgs: StorePickerNavArgs? = null,
) : NavArgs {

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): StorePickerFragmentArgs {
      // The class loader is set before reading so the bundle can unmarshal the argument's own
      // class.
      bundle.setClassLoader(StorePickerFragmentArgs::class.java.classLoader)
      val __navArgs : StorePickerNavArgs?
      if (bundle.containsKey("navArgs")) {
        if (Parcelable::class.java.isAssignableFrom(StorePickerNavArgs::class.java) || Serializable::class.java.isAssignableFrom(StorePickerNavArgs::class.java)) {
          __navArgs = bundle.get("navArgs") as StorePickerNavArgs?
        } else {
          throw UnsupportedOperationException(StorePickerNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __navArgs = null
      }
      return StorePickerFragmentArgs(__navArgs)
    }
  }
}
