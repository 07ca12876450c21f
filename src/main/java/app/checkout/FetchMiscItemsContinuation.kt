/*
 * Stores the suspended state of CheckoutViewModel.fetchMiscItems. invokeSuspend records the resume
 * result and marks the label, then calls fetchMiscItems again with this object. The suppression
 * lets the file use declarations not normally visible here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.checkout

import com.dralavia.sdk.internal.ui.checkout.CheckoutViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of CheckoutViewModel.fetchMiscItems; resuming re-enters that function.
internal class FetchMiscItemsContinuation(
    val viewModel: CheckoutViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    // View model kept across a suspension point
    var savedViewModel: CheckoutViewModel? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit is set and the lower bits are kept, so label 1 becomes -2147483647.
        label = label or Integer.MIN_VALUE
        return viewModel.fetchMiscItems(this)
    }
}
