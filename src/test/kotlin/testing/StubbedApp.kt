package testing

import app.api.ApiClient
import app.compose.ComposeUtils
import androidx.datastore.preferences.core.edit
import app.core.developerSettingsDataStore
import app.core.exploreBannersDataStore
import app.core.shopperProfileDataStore
import app.core.storeSelectionDataStore
import app.storeconfig.AppConfig
import app.storeconfig.ShopperProfile
import app.storeconfig.StoreSelection
import app.di.AppComponent
import com.hm.dralavia.DralaViaApplication
import inventory.api.InventoryApiService
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import stub.BackendStub

/**
 * The app pointed at the stub backend: its developer settings name the stub's SLAPI base URL (the token endpoint
 * sits on it too) before the app starts, and the two hosts the code fixes (utility, inventory) are bound to the
 * stub in the component, as a test module replaces a binding.
 */
class StubbedApp : DralaViaApplication() {
    override fun onCreate() {
        // A fresh install each time: the stores outlive one test in the process.
        runBlocking {
            developerSettingsDataStore.updateData { AppConfig.getDefaultInstance().toBuilder().setBackendBaseUrl(stub.slapiUrl).build() }
            shopperProfileDataStore.updateData { ShopperProfile.getDefaultInstance() }
            storeSelectionDataStore.updateData { StoreSelection.getDefaultInstance() }
            exploreBannersDataStore.edit { it.clear() }
        }
        (generatedComponent() as AppComponent).apply {
            apiClientProvider = Provider { ApiClient(stubRetrofit(stub.utilityUrl)) }
            inventoryServiceProvider = Provider { InventoryApiService(ComposeUtils(), stubRetrofit(stub.inventoryUrl)) }
        }
        super.onCreate()
    }

    companion object { val stub by lazy { BackendStub.start() } }
}
