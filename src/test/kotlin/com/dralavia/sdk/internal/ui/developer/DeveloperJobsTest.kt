/*
 * Drives `MainActivity` under Robolectric through the developer settings, the store overrides and
 * the showcase screens. Each run opens through a deep link that carries store SE0101 and a fresh
 * anonymous user's token. Small helpers do the driving: `until` polls by advancing the main
 * looper, `tap` retries scroll-and-click until the click goes through, `switchOf` finds a row's
 * switch by the label node just before it, and `reach` relaunches up to three times until a wanted
 * node shows. The restart test catches the process exit with a `SecurityManager`. It then
 * relaunches from the notification that the app posts, to show that the applied settings were
 * stored.
 */
package com.dralavia.sdk.internal.ui.developer

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.widget.NumberPicker
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.config.Environment2
import app.config.FeatureFlags
import app.config.SlSessionState
import app.core.SlapiClientConfig
import app.di.AppComponent
import app.developersettings.StoreOverride
import app.navigation2.NavigateToDeveloperSettingsAction
import app.navigation2.NavigateToMainDeveloperSettingsAction
import app.navigation2.NavigateToSollaVikAction
import app.navigation2.NavigateToSollaVikFromProfileAction
import com.hm.dralavia.MainActivity
import com.hm.monki.monkispace.R
import java.security.Permission
import java.time.Duration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.StubbedApp
import testing.stubApi

/** Developer settings and the theme explorer, opened through their navigation actions from the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class, qualifiers = "w411dp-h891dp-xhdpi")
class DeveloperJobsTest {
    /**
     * An empty rule launches no activity itself; `open` launches them through `ActivityScenario`,
     * and the rule finds their compositions.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Ends every launched activity, so the next test (or the next `reach` attempt) starts without
     * the last one's screens.
     */
    @After
    fun end() = StubbedApp.endActivities()
    private lateinit var activity: MainActivity

    /**
     * At most 300 rounds, each advancing the main looper 20 ms and sleeping 20 ms for background
     * threads. On a timeout it just returns, so callers assert afterwards.
     */
    private fun until(done: () -> Boolean) = repeat(300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); if (done()) return; Thread.sleep(20) }

    /**
     * The unmerged tree keeps a row's label and its switch as separate nodes, which `switchOf`
     * relies on; `onFirst` picks the first of several matches.
     */
    private fun node(m: SemanticsMatcher) = compose.onAllNodes(m, useUnmergedTree = true).onFirst()

    /**
     * `assertExists` throws when nothing matches, and `runCatching` turns that into false.
     */
    private fun shows(m: SemanticsMatcher) = runCatching { node(m).assertExists() }.isSuccess

    /**
     * A failed scroll, for instance outside a scrollable container, is ignored; only a failed
     * click is retried.
     */
    private fun tap(m: SemanticsMatcher) { until { runCatching { runCatching { node(m).performScrollTo() }; node(m).performClick() }.isSuccess }; compose.waitForIdle() }

    /** The switch right after [label] in its row (all rows' nodes are siblings in the screen's column). */
    private fun switchOf(label: String) = isToggleable() and SemanticsMatcher("switch of $label") { n ->
        n.parent?.children.orEmpty().let { c -> c.getOrNull(c.indexOfFirst { it.id == n.id } - 1) }?.config?.getOrNull(SemanticsProperties.Text)?.joinToString() == label
    }

    /** Taps the switch of [label] until it shows on: a tap that lands while the screen still moves into place misses it. */
    private fun switchOn(label: String) = until { shows(switchOf(label) and isOn()) || run { runCatching { node(switchOf(label)).performClick() }; compose.waitForIdle(); false } }

    /**
     * Opens the developer settings, takes [steps] and waits until [shown] shows, opening the app again up to twice: these
     * view models write the screen's state from another thread, and a write that lands while the screen is first
     * composed does not show (seen in full runs: the settings or the store list stayed empty).
     */
    private fun reach(shown: SemanticsMatcher, launch: Intent? = null, steps: () -> Unit = {}) = (1..3).any { attempt ->
        if (attempt > 1) StubbedApp.endActivities()
        // Each attempt starts again from the main screen and navigates to the developer settings.
        open(R.id.mainToDeveloperSettings, launch)
        steps()
        until { shows(shown) }
        // `any` stops at the first attempt that shows the node. After three misses `reach` yields
        // false, and in these tests a miss shows up at the next `node(...)` call.
        shows(shown)
    }

    private fun open(action: Int?, launch: Intent? = null) {
        // A new anonymous user is made on each launch, so each attempt runs as a different user.
        val token = runBlocking { stubApi().createAnonymousUser() }
        // A given `launch` intent is used as it stands; at 453 that is the intent carried by the
        // posted notification.
        val intent = launch ?: Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setData(Uri.parse("https://app.example/?s=SE0101&userToken=$token"))
        // Runs on the main thread and keeps the activity so that later steps can reach its
        // `navController`.
        ActivityScenario.launch<MainActivity>(intent).onActivity { activity = it }
        until { activity.navController.currentDestination?.id == R.id.mainFragment }
        // Navigation waits for the main fragment, because the action is declared from there; a
        // null action leaves the app on the main screen.
        action?.let(activity.navController::navigate)
    }

    @Test
    fun appliedSettingsAreReadAfterARestart() {
        val old = StubbedApp.stub.slapiUrl
        // Both hosts are the loopback address, so the field's text changes while still reaching
        // the same server.
        val url = old.replace("127.0.0.1", "localhost")
        val field = hasSetTextAction() and hasText(old) // shows the stored address once it is read
        // Both switches are turned on before editing; the Final sale switch is checked again after
        // the restart at 455.
        reach(field) { switchOn("Enable developer settings"); switchOn("Final sale") }
        node(field).performTextReplacement(url)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Granted so that the app may post the notification read at 450.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        var exit: Int? = null // the process end, seen where the JVM would stop
        // Every permission check passes; only the exit check is intercepted.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) = Unit
            override fun checkExit(status: Int) { exit = status; throw CancellationException() } // ends the caller quietly
        })
        // The manager is removed even when the tap or the wait throws, so that later tests run
        // without it.
        try { tap(hasText("Apply")); until { exit != null } } finally { System.setSecurityManager(null) }
        // The app is expected to end its process with status 1 after applying.
        assertEquals(1, exit)
        // `single` fails unless exactly one notification was posted.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Dev settings have been applied", posted.extras.getString(Notification.EXTRA_TITLE))
        StubbedApp.endActivities()
        // Relaunching from the notification's content intent shows the new address in the field
        // only if it was stored and read again at start.
        reach(hasSetTextAction() and hasText(url), shadowOf(posted.contentIntent).savedIntent)
        node(hasSetTextAction() and hasText(url)).assertExists()
        node(switchOf("Final sale")).assertIsOn()
    }

    @Test
    fun aStoreOverrideIsSaved() {
        // a first tap on a freshly opened screen may miss, so tap until the next screen opens
        fun tapTo(text: String, to: Int) = until { activity.navController.currentDestination?.id == to || run { runCatching { node(hasText(text)).performClick() }; compose.waitForIdle(); false } }
        // This is the store's listed latitude, so finding it shows that the store screen has
        // loaded with its values.
        val latitude = hasSetTextAction() and hasText("34.0837")
        reach(latitude) {
            switchOn("Enable developer settings")
            tapTo("Store location overrides", R.id.developerSettingsStoreSelectorFragment)
            tapTo("Los Angeles Melrose", R.id.developerSettingsStoreFragment)
        }
        node(latitude).performTextReplacement("34.5")
        node(hasSetTextAction() and hasText("-118.3614")).performTextReplacement("-118.25")
        switchOn("BOPIS")
        tap(hasText("Save"))
        // The toast is the only sign that saving finished before the stored settings are read.
        until { ShadowToast.getTextOfLatestToast() == "Store override saved" }
        // Reads the first emission of the settings flow, that is, what the repository holds now.
        val saved = runBlocking { SlSessionState.repositoryProvider!!.sessionRepository.developerSettings.first() }.storeOverrides
        // The saved name gains a `[CUSTOM]` prefix; `single` requires exactly one override for
        // US0202.
        assertEquals(StoreOverride("US0202", "[CUSTOM]Los Angeles Melrose", 34.5, -118.25, true, false), saved.single { it.storeId == "US0202" })
    }

    @Test
    fun eachShowcaseScreenOpens() {
        open(R.id.mainToSollaVik)
        // After each title it goes back up and waits for the showcase list, so the next tap starts
        // from the same screen.
        for (title in listOf("Color", "Typography", "Button", "Line Cell", "Accordion")) {
            tap(hasText(title))
            until { activity.navController.currentDestination?.id == R.id.showcaseFragment }
            assertEquals(R.id.showcaseFragment, activity.navController.currentDestination?.id)
            activity.navController.navigateUp()
            until { activity.navController.currentDestination?.id == R.id.sollaVikFragment }
        }
    }

    /** What a DEVELOPMENT build's menus run (MainActivity adds them there): explore's on the main screen, the profile's on the profile. */
    @Test
    fun eachMenusDeveloperItemsOpenTheirScreens() {
        open(null)
        // For each pair it waits until at `at`, runs the menu item, then checks the destination at
        // once, since these actions navigate synchronously. `popBackStack` returns to `at` for the
        // next item.
        fun from(at: Int, vararg items: Pair<() -> Unit, Int>) = items.forEach { (item, to) ->
            until { activity.navController.currentDestination?.id == at }
            item()
            assertEquals(to, activity.navController.currentDestination?.id)
            activity.navController.popBackStack()
        }
        from(R.id.mainFragment, NavigateToDeveloperSettingsAction(activity) to R.id.developerSettingsFragment, NavigateToSollaVikAction(activity) to R.id.sollaVikFragment)
        // The profile's items are run from the profile screen, so the app navigates there first.
        activity.navController.navigate(R.id.globalActionToUserProfile)
        from(R.id.userProfileFragment, NavigateToMainDeveloperSettingsAction(activity) to R.id.developerSettingsFragment, NavigateToSollaVikFromProfileAction(activity) to R.id.sollaVikFragment)
    }
}
