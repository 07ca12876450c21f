package app.core

import auth2.AuthApiHolder
import auth2.TokenApi

/** Hands the token service of [holder] to the SLAPI token provider. */
internal class SlapiTokenSupplier(private val holder: AuthApiHolder) : () -> TokenApi {
    override fun invoke() = holder.lazyAuthApi.value
}

/** Hands the token service of [holder] to the inventory token provider. */
internal class InventoryTokenSupplier(private val holder: AuthApiHolder) : () -> TokenApi {
    override fun invoke() = holder.lazyAuthApi.value
}
