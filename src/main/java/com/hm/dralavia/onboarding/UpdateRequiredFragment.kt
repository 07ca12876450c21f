/*
 * Shows a non-dismissable update prompt each time the fragment starts. Its one button opens this
 * app's store listing, and Back finishes the hosting activity instead of closing the dialog. The
 * dialog is shown through a SingleDialogHolder and dismissed when the fragment's view is
 * destroyed.
 */
package com.hm.dralavia.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.dialog2.SingleDialogHolder
import com.hm.monki.monkispace.R

class UpdateRequiredFragment : Fragment() {

    private val dialogHolder = SingleDialogHolder()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.update_required, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the dialog shown in onStart so it does not outlive the fragment's view.
        dialogHolder.dialog?.dismiss()
    }

    override fun onStart() {
        super.onStart()

        val builder = AlertDialog.Builder(requireContext(), R.style.SL_Widget_AlertDialog).apply {
            setTitle(R.string.sl_updateApp_title_label)
            setMessage(R.string.sl_updateApp_android_text)

            setPositiveButton(R.string.sl_updateApp_android_action) { _, _ ->
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${requireContext().packageName}"))
                )
            }
        }.apply {
            // We don't want user to close this dialog
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back finishes the activity, and returning true consumes the key, so the
                    // dialog is never closed by Back.
                    activity?.finish()
                    true
                } else {
                    false
                }
            }
            // With the key listener above, this leaves the update button and Back as the only ways
            // out of the dialog.
            setCancelable(false)
        }

        val dialog = builder.create()

        dialogHolder.showDialog(dialog)
    }
}
