/*
 * Base dialog fragment that applies the style passed to its constructor when the fragment is
 * created.
 */
package app.dralavia

import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment

abstract class ThemedDialogFragment(styleId: Int) : AppCompatDialogFragment() {

    private val styleId = styleId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate, before the dialog exists, so the style takes effect.
        setStyle(STYLE_NORMAL, styleId)
    }
}
