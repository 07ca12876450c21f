package app.dialog2

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.monki.monkispace.R

/**
 * Create an AlertDialog for an error in a BottomSheetDialogFragment that will offer a retry option.
 * @param onRetry a lambda that is executed when retry is pressed
 * @param onCancel a lambda that is executed when cancel is pressed
 */
fun BottomSheetDialogFragment.createBottomSheetErrorDialog(onRetry: () -> Unit, onCancel: () -> Unit): AlertDialog {
    // requireContext throws if the fragment is not attached. Each button dismisses the dialog
    // after its callback runs.
    return AlertDialog.Builder(requireContext(), R.style.SL_Widget_AlertDialog).apply {
        setTitle(R.string.sl_general_undefinedProblem_error_label)
        setMessage(R.string.sl_general_undefinedProblem_error_text)
        setPositiveButton(R.string.sl_general_retry_action) { _, _ -> onRetry() }

        setNegativeButton(R.string.sl_general_cancel_action) { _, _ -> onCancel() }
    }.create()
}

/**
 * Create an AlertDialog for an error in a Fragment that offers an OK option.
 * @param onRetry a lambda that is executed when OK is pressed
 * @param onCancel a lambda that is executed when the dialog is dismissed
 */
fun Fragment.createFragmentErrorDialog(onRetry: (() -> Unit)?, onCancel: (() -> Unit)?): AlertDialog {
    return AlertDialog.Builder(requireContext(), R.style.SL_Widget_AlertDialog).apply {
        setTitle(R.string.sl_general_undefinedProblem_error_label)
        setMessage(R.string.sl_general_undefinedProblem_error_text)
        setPositiveButton(R.string.sl_general_ok_action) { _, _ -> onRetry?.invoke() }
        // This runs on every dismissal, including right after OK, so onCancel also follows
        // onRetry.
        setOnDismissListener { onCancel?.invoke() }
    }.create()
}

/**
 * Retry is the only button. The dialog can still be dismissed without calling onRetry, for example
 * with back.
 */
fun BottomSheetDialogFragment.createRetryDialog(onRetry: () -> Unit): AlertDialog {
    return AlertDialog.Builder(requireContext(), R.style.SL_Widget_AlertDialog).apply {
        setTitle(R.string.sl_general_undefinedProblem_error_label)
        setMessage(R.string.sl_general_undefinedProblem_error_text)
        setPositiveButton(R.string.sl_general_retry_action) { _, _ -> onRetry() }
    }.create()
}
