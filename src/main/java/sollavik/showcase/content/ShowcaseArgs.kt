/*
 * Reads a ShowcaseType back from the "type" entry that SollaVikToShowcaseDirections puts in the
 * bundle.
 */
package sollavik.showcase.content

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.ui.developer.sollaVik.showcase.ShowcaseType

data class ShowcaseArgs(val type: ShowcaseType) : NavArgs {
    companion object {
        /**
         * The cast fails when the entry is absent.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ShowcaseArgs(bundle.getSerializable("type") as ShowcaseType)
    }
}
