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
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.test.platform.app.InstrumentationRegistry
import java.lang.reflect.Method
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import kotlinx.coroutines.runBlocking
import stub.BackendStub
import stub.CameraStub

/**
 * The app pointed at the stub backend: its developer settings name the stub's SLAPI base URL (the token endpoint
 * sits on it too) before the app starts, and the two hosts the code fixes (utility, inventory) are bound to the
 * stub in the component, as a test module replaces a binding.
 */
open class StubbedApp : DralaViaApplication(), TestLifecycleApplication {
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
        CameraStub.init(this)
    }

    /**
     * Ends the test's activities and takes their screens off the window: left running, they would keep registering
     * themselves with the app's router and run endless animations in the next tests.
     */
    override fun afterTest(method: Method) = endActivities()
    override fun beforeTest(method: Method) = Unit
    override fun prepareTest(test: Any) = Unit

    companion object {
        val stub by lazy { BackendStub.start() }

        /** Call from @After where a Compose rule waits for idle screens after the test (endless animations never are). */
        fun endActivities() = listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED).forEach { stage ->
            ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage).toList().forEach {
                with(InstrumentationRegistry.getInstrumentation()) {
                    if (stage == Stage.RESUMED) callActivityOnPause(it)
                    if (stage != Stage.STOPPED && stage != Stage.CREATED) callActivityOnStop(it)
                    callActivityOnDestroy(it)
                }
                if (it.window.decorView.isAttachedToWindow) it.windowManager.removeViewImmediate(it.window.decorView)
            }
        }.also { shadowOf(Looper.getMainLooper()).idle() } // the windows' recomposers leave Compose's running list here
    }
}
