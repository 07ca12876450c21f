/*
 * Base dialog fragment that applies a caller-given style in onCreate and lets the dialog window
 * lay out behind the status bar.
 */
package app.dralavia

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment

abstract class FullScreenDialogFragment(styleId: Int) : AppCompatDialogFragment() {

    private val styleId = styleId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is called here in onCreate, and
        // onCreateDialog below then uses this style.
        setStyle(STYLE_NORMAL, styleId)
    }

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.window?.apply {
                // The flag is ORed in so any visibility flags already set on the decor view are
                // kept.
                decorView.systemUiVisibility = decorView.systemUiVisibility.or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            }
        }
    }
}
