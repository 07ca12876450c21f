/*
 * A no-op callback object for places where a () -> Unit handler must do nothing.
 */
package com.dralavia.sdk.ui.brariLix

object EmptyViewAction : () -> Unit {
    override fun invoke() {}
}
