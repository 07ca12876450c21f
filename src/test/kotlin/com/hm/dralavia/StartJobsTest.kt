package com.hm.dralavia

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.hm.monki.monkispace.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StubbedApp

/** The start as a person meets it: MainActivity against the stub backend, launched plain or by a link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class StartJobsTest {
    private fun launch(query: String? = null): Int? {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        query?.let { intent.data = Uri.parse("https://app.example/?$it") }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        repeat(60) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        return activity.navController.currentDestination?.id
    }

    @Test
    fun firstLaunchAsksForAStore() = assertEquals(R.id.onboardingStoreFragment, launch())

    @Test
    fun aRequiredVersionAboveTheAppsShowsTheUpdateScreen() {
        val stub = StubbedApp.stub
        val before = stub.requiredAppVersion
        stub.requiredAppVersion = "99999999"
        try {
            assertEquals(R.id.updateRequiredFragment, launch())
        } finally {
            stub.requiredAppVersion = before
        }
    }
}
