import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import testing.StubbedApp
import com.hm.dralavia.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as a person does: `mvn -q test -Dtest=LaunchApp [-Dapp.query="s=SE0101"] [-Dapp.taps=a,b]`.
 * Runs the stub backend, launches MainActivity at phone size (with the deep-link query and taps on views by id name, if given),
 * waits for the screen to settle and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        val query = System.getProperty("app.query").orEmpty()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        if (query.isNotEmpty()) intent.data = Uri.parse("https://app.example/?$query")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val settle = { repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) } }
        settle()
        // Taps, by view id name, each in the screen (fragment or sheet) on top.
        System.getProperty("app.taps").orEmpty().split(',').filter { it.isNotBlank() }.forEach { name ->
            val id = activity.resources.getIdentifier(name.trim(), "id", activity.packageName)
            (activity.navHostFragment.childFragmentManager.fragments.lastOrNull()?.view?.findViewById(id) ?: activity.findViewById<View>(id))!!.performClick()
            settle()
        }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val out = File("target/screen.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${activity.navController.currentDestination?.label ?: activity.navController.currentDestination?.id} -> ${out.absolutePath}")
    }
}
