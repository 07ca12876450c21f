/*
 * An optional email address and a loading flag, both unset by default.
 */
package com.dralavia.sdk.internal.ui.profile

internal data class ManageAccountState(val emailAddress: String? = null, val isLoading: Boolean = false)
