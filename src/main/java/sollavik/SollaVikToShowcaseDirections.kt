/*
 * Navigation directions for the sollaVikToShowcase action, carrying the chosen ShowcaseType as an
 * argument.
 */
package sollavik

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dralavia.sdk.internal.ui.developer.sollaVik.showcase.ShowcaseType
import com.hm.monki.monkispace.R

data class SollaVikToShowcaseDirections(val type: ShowcaseType) : NavDirections {
    override val actionId = R.id.sollaVikToShowcase
    /**
     * The "type" key must match the key that ShowcaseArgs.fromBundle reads.
     */
    override val arguments get() = Bundle().apply { putSerializable("type", type) }
}
