/*
 * Sets the shared progress flag to false whenever it is invoked.
 */
package com.dralavia.sdk.internal.ui.product.toaster

import androidx.compose.runtime.MutableState

internal class HideToasterStateLambda(private val state: MutableState<Boolean>) : () -> Unit {
  override fun invoke()  {
    state.value = false
  }
}
