package app.dralavia

import android.os.Bundle
import h.s_2

abstract class ThemedDialogFragment(styleId: Int) : s_2() {

    private val styleId = styleId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate, before the dialog is created.
        setStyle(STYLE_NORMAL, styleId)
    }
}
