/*
 * Shows a scan failure as a general problem dialog with a single OK button.
 */
package com.dralavia.sdk.ui.scan

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.scanner.ScannerViewModel
import com.hm.monki.monkispace.R

/** The scan error as a dialog; [onDismiss] runs on OK or on a tap outside. */
@Composable
internal fun BarcodeError(error: ScannerViewModel.ErrorReason, onDismiss: () -> Unit) {
    // Both the button and a dismiss request call onDismiss, so the dialog closes only when the
    // caller stops showing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.sl_general_undefinedProblem_error_label)) },
        text = { Text(stringResource(R.string.sl_general_undefinedProblem_error_text)) },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.sl_general_ok_action)) } },
    )
}
