/*
 * Builds the location permission alert for checkout. The label on the positive button depends on
 * whether the permission can still be requested, and the negative button runs the caller's
 * alternative action.
 */
package app.checkout

import androidx.appcompat.app.AlertDialog
import app.permission.LocationPermission
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.ui.checkout.CheckoutFragment

internal class LocationPermissionDialog {
    companion object {
        fun create(fragment: CheckoutFragment, otherOptionsAction: () -> Unit): AlertDialog {
            val context = fragment.requireContext()
            // The positive label is OK while LocationPermission.canRequest holds for the activity;
            // otherwise it is the open-settings text.
            val builder = AlertDialog.Builder(context, R.style.SL_Widget_AlertDialog)
                .setTitle(R.string.sl_locationPermission_title_label)
                .setMessage(R.string.sl_locationPermission_body_text)
                .setPositiveButton(
                    if (LocationPermission.canRequest(fragment.requireActivity())) R.string.sl_general_ok_action else R.string.sl_locationPermission_openSettings_action,
                    com.adyen.checkout.dropin.ui.paymentmethods.c_2(1, fragment)
                )

            // Type 0 makes the negative button log a ShopAction.Reset event before running
            // otherOptionsAction.
            val otherOptionsListener = PositiveClickListener(otherOptionsAction, 0)
            builder.setNegativeButton(R.string.sl_locationPermission_otherOptions_action, otherOptionsListener)

            return builder.create()
        }
    }
}
