/*
 * Adapts an event callback into a no-argument action that posts DismissClicked.
 */
package com.dralavia.sdk.internal.ui.product.toaster

internal class ToasterCloseLambda(private val action: (ProductToasterEvent) -> Unit) : () -> Unit {
  override fun invoke()  {
    action(ProductToasterEvent.DismissClicked)
  }
}
