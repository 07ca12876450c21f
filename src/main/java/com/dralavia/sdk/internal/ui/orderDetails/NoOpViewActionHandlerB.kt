/*
 * Action handler that discards every OrderDetailsViewAction; the empty-state sample passes it to
 * renderOrderDetails.
 */
package com.dralavia.sdk.internal.ui.orderDetails

val NoOpViewActionHandlerB: (OrderDetailsViewAction) -> Unit = { }
