/*
 * Defines the checkout effect that asks for the location permission settings dialog, and builds
 * that dialog from a fragment. The positive button runs the given callback, and cancel only
 * dismisses.
 */
package app.checkout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dralavia.sdk.internal.ui.checkout.CheckoutEffect
import com.hm.monki.monkispace.R

internal data object PermissionSettingsDialog : CheckoutEffect()

/**
 * Only creates the dialog; the caller has to show it. requireContext throws when the fragment is
 * not attached.
 */
internal fun Fragment.createPermissionSettingsDialog(openSettings: () -> Unit): AlertDialog =
    AlertDialog.Builder(requireContext(), R.style.SL_Widget_AlertDialog)
        .setTitle(R.string.sl_locationPermission_title_label)
        .setMessage(R.string.sl_locationPermission_body_text)
        .setPositiveButton(R.string.sl_locationPermission_openSettings_action) { _, _ -> openSettings() }
        .setNegativeButton(R.string.sl_general_cancel_action, null)
        .create()
