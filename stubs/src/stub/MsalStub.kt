// Stand-in for Microsoft's sign-in service (MSAL), which can't be reached here: PublicClientApplication (shadowed through
// src/test/resources/robolectric.properties) hands out an application whose accounts live in memory. Its sign-in page signs
// in [MsalStub.user], the e-mail a person would give there (none: the person cancels), with a new token that the stub
// backend's SSO login accepts; the silent sign-in gives an account's token; removing an account signs it out.
package stub

import android.content.Context
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AcquireTokenSilentParameters
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication.IMultipleAccountApplicationCreatedListener
import com.microsoft.identity.client.PublicClientApplication
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(PublicClientApplication::class)
class MsalStub {
    companion object {
        /** Who signs in on the sign-in page; null: the person cancels. */
        @JvmStatic var user: String? = null
        /** Signed-in accounts: user name to token. */
        val accounts = ConcurrentHashMap<String, String>()

        @JvmStatic @Implementation
        fun createMultipleAccountPublicClientApplication(context: Context, config: Int, listener: IMultipleAccountApplicationCreatedListener) =
            listener.onCreated(fake(IMultipleAccountPublicClientApplication::class.java) { name, args ->
                when (name) {
                    "getAccounts" -> accounts.keys.map(::account)
                    "acquireToken" -> (args[0] as AcquireTokenParameters).callback.let { callback ->
                        user?.let { accounts[it] = "sso-" + UUID.randomUUID(); callback.onSuccess(result(it)) } ?: callback.onCancel()
                    }
                    "acquireTokenSilentAsync" -> (args[0] as AcquireTokenSilentParameters).let { it.callback.onSuccess(result(it.account.username)) }
                    "removeAccount" -> accounts.remove((args[0] as IAccount).username) != null
                    else -> throw UnsupportedOperationException(name)
                }
            })

        private fun account(user: String) = fake(IAccount::class.java) { name, _ -> user.takeIf { name == "getUsername" || name == "getId" } }

        private fun result(user: String) = fake(IAuthenticationResult::class.java) { name, _ ->
            if (name == "getAccessToken") accounts.getValue(user) else account(user).takeIf { name == "getAccount" }
        }

        private fun <T> fake(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, m, args -> if (m.name == "equals") self === args[0] else answer(m.name, args ?: arrayOf()) })
    }
}
