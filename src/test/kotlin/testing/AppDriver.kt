package testing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.Navigation
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.shopperProfileDataStore
import app.dralavia.api.DralaViaApiService
import com.dralavia.sdk.ui.scan.ScannerFragment
import com.hm.dralavia.MainActivity
import com.hm.monki.monkispace.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import stub.CameraStub
import java.time.Duration

/** The terms and privacy pages that the app sets for Sweden's stores. */
const val TERMS_URL = "https://app.example/se/terms"
const val PRIVACY_URL = "https://app.example/se/privacy"

/** A finger's tap on [view] at ([x], [y]) of it (its centre unless given), sent to its window as a touch is: it reaches whatever lies there. */
fun touch(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) MotionEvent.obtain(time, time, action, at[0] + x, at[1] + y, 0).let { view.rootView.dispatchTouchEvent(it); it.recycle() }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Runs the main looper and its clock for a few seconds: sheets and dialogs have come in, and the screen's state has loaded. */
fun settle() = repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }

/** Touches [words] where [text] shows them; returns the address [activity] opened then (null when none). */
fun linkOf(activity: Activity, text: TextView, words: String): String? {
    settle()
    val layout = text.layout
    val at = text.text.indexOf(words) + words.length / 2
    val line = layout.getLineForOffset(at)
    while (shadowOf(activity).nextStartedActivity != null) Unit
    touch(text, text.totalPaddingLeft + layout.getPrimaryHorizontal(at), text.totalPaddingTop + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f)
    repeat(300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); shadowOf(activity).nextStartedActivity?.let { return it.dataString }; Thread.sleep(20) }
    return null
}

/** MainActivity as a person uses it: opened by a link after the store link, its tabs, texts and buttons. */
class AppDriver(private val compose: ComposeTestRule? = null) {
    lateinit var activity: MainActivity
    fun until(done: () -> Boolean) = repeat(300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); if (done()) return; Thread.sleep(20) }

    /** Nodes with [text] as text or content description ([exact] or as a part). */
    fun nodes(text: String, exact: Boolean = false) =
        compose!!.onAllNodes(hasText(text, !exact) or hasContentDescription(text, !exact), useUnmergedTree = true)

    fun shows(text: String) = nodes(text).fetchSemanticsNodes().isNotEmpty()

    fun tap(text: String) { until { nodes(text, true).fetchSemanticsNodes().isNotEmpty() }; nodes(text, true).onFirst().performClick() }

    fun str(id: Int): String = activity.getString(id)

    /** A fresh install opened by the store link, then reopened with [link] (path and query on the app's address). */
    fun open(link: String = ""): AppDriver {
        launch("?s=SE0101").finish()
        activity = launch(link)
        return this
    }

    /** Launches MainActivity opened by [link] (path and query on the app's address) and waits until it leaves the start
     *  screen, or until it shows [expected] (asserted) when given. */
    fun launch(link: String, expected: Int? = null): MainActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        if (link.isNotEmpty()) intent.data = Uri.parse("https://app.example/$link")
        var a: MainActivity? = null
        ActivityScenario.launch<MainActivity>(intent).onActivity { a = it }
        val at = { a!!.navController.currentDestination?.id }
        until { if (expected == null) at() !in setOf(R.id.startFragment, null) else at() == expected }
        expected?.let { assertEquals(it, at()) }
        return a!!
    }

    fun at() = activity.navController.currentDestination?.id

    fun screen() = activity.navHostFragment.childFragmentManager.primaryNavigationFragment

    /** Opens the app from the store link and taps the scan button. */
    fun openScanner() {
        open()
        tab(R.id.bottomNavScanButton)
        until { at() == R.id.scannerFragment }
    }

    /** Points the camera (its stand-in) at [codes] (ML Kit format to raw value). */
    fun scan(vararg codes: Pair<Int, String>) = (screen() as ScannerFragment).let { CameraStub.scan(it, it.requireContext(), *codes) }

    fun tab(id: Int) { until { activity.findViewById<View>(id)?.isShown == true }; touch(activity.findViewById(id)!!) }

    val tabs get() = Navigation.findNavController(activity, R.id.navHostContainer)

    val userToken get() = runBlocking { activity.shopperProfileDataStore.data.first().userToken }

    /** The shopper ([mail]) signs in by the link in their mail with a jeans in their [store] basket; the stub's API as them. */
    fun signIn(mail: String, store: String = "SE0101"): DralaViaApiService {
        open()
        val token = userToken
        val api = stubApi(token, store)
        runBlocking { api.createBasketItem("0912001001001", "202501", null, null, null, "InStore"); api.requestUserVerification(token, mail, "Kim", true) }
        activity.finish()
        open("?s=$store&verificationCode=" + lastVerificationCode(mail))
        return api
    }

    /** Opens the basket tab once its badge counts the one item in the basket. */
    fun toBasketTab() {
        val nav = { activity.findViewById<BottomNavigationView>(R.id.bottomNav) }
        until { nav()?.getBadge(R.id.basketNavGraph)?.number == 1 }
        nav()!!.selectedItemId = R.id.basketNavGraph
    }

    /** Checkout's Payment button is enabled. */
    val payable = { compose!!.onAllNodes(hasText(str(R.string.sl_checkout_payment_action)) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }

    /** Discover tab -> search icon -> types [word] (the search screen opens with it). */
    fun search(word: String) {
        tab(R.id.discoverNavGraph)
        val button = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        until { compose!!.onAllNodes(button).fetchSemanticsNodes().isNotEmpty() }
        compose!!.onAllNodes(button).onFirst().performClick()
        type(word)
    }

    fun type(text: String) {
        until { compose!!.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose!!.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement(text)
    }
}
