package basket.transfer.ui

import android.content.DialogInterface
import com.adyen.checkout.dropin.ui.stored.PreselectedStoredPaymentMethodFragment

// Kinds 0 to 2 run a retry callback, any other kind hands the click to the preselected payment method fragment.
class DialogClickListener(
    private val kind: Int,
    private val target: Any,
) : DialogInterface.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            // Unchecked cast: for these kinds the target must be a () -> Unit, or this throws
            // ClassCastException.
            0, 1, 2 -> (target as () -> Unit)()
            else -> PreselectedStoredPaymentMethodFragment.o(
                target as PreselectedStoredPaymentMethodFragment,
                dialog,
                which,
            )
        }
    }
}
