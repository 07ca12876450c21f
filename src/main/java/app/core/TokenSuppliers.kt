package app.core

import auth2.AuthApiHolder
import auth2.TokenApi

/** Hands the token service of [holder] to a token provider. */
internal class SlapiTokenSupplier(private val holder: AuthApiHolder) : () -> TokenApi {
    override fun invoke() = holder.lazyAuthApi.value
}

/** The inventory token provider gets the same token service. */
internal typealias InventoryTokenSupplier = SlapiTokenSupplier
