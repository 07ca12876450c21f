/*
 * Switches the icons of the status bar and navigation bar between light and dark appearance
 * through the window's insets controller.
 */
package app.ui.extensions

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat

internal fun Window.setStatusBarsLight(enableLight: Boolean) {
    // On API 30, also update the legacy light status bar flag on the decor view
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
        // Sets or clears only the light-status-bar bit and keeps the other visibility flags.
        decorView.systemUiVisibility =
            if (enableLight) decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
    // If no controller is returned, the appearance is left unchanged.
    WindowCompat.getInsetsController(this, decorView)?.let { controller ->
        controller.isAppearanceLightStatusBars = enableLight
    }
}

/**
 * Unlike the status bar variant, this touches no legacy flags on any API level.
 */
internal fun Window.setNavigationBarsLight(enableLight: Boolean) {
    WindowCompat.getInsetsController(this, decorView)?.let { controller ->
        controller.isAppearanceLightNavigationBars = enableLight
    }
}
