package testing

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.shopperProfileDataStore
import com.dralavia.sdk.ui.scan.ScannerFragment
import com.hm.dralavia.MainActivity
import com.hm.monki.monkispace.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stub.CameraStub

/** Drives MainActivity as a person does: launches it from a link, opens the scanner and points the camera (its stand-in) at codes. */
class ScannerDriver {
    lateinit var activity: MainActivity

    fun until(done: () -> Boolean) = repeat(300) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }

    fun launch(query: String?): MainActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        query?.let { intent.data = Uri.parse("https://app.example/?$it") }
        ActivityScenario.launch<MainActivity>(intent).onActivity { activity = it }
        until { at() !in setOf(R.id.startFragment, null) }
        return activity
    }

    /** The app's token, once a first launch has made the user. */
    fun token() = runBlocking { ApplicationProvider.getApplicationContext<StubbedApp>().shopperProfileDataStore.data.first().userToken }

    fun at() = activity.navController.currentDestination?.id

    fun screen() = activity.navHostFragment.childFragmentManager.primaryNavigationFragment

    /** First launch from the store link, relaunch to main (after [between]), tap the scan button. */
    fun openScanner(store: String = "SE0101", between: () -> Unit = {}) {
        launch("s=$store")
        between()
        launch(null)
        until { activity.findViewById<View>(R.id.bottomNavScanButton) != null }
        activity.findViewById<View>(R.id.bottomNavScanButton)!!.performClick()
        until { at() == R.id.scannerFragment }
    }

    fun scan(vararg codes: Pair<Int, String>) = (screen() as ScannerFragment).let { CameraStub.scan(it, it.requireContext(), *codes) }
}
