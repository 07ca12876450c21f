package webpage

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.fragment.NavHostFragment
import app.dralavia.FullScreenDialogFragment
import app.ui.extensions.clipToCircle
import com.hm.monki.monkispace.R
import com.hm.dralavia.databinding.WebPageBinding
import okhttp3.OkHttpClient
import viewbinding.viewBinding

/**
 * A custom web page fragment to load and display URLs
 * Derived classes are responsible to provide url and web client
 */
abstract class WebPageFragment : FullScreenDialogFragment(R.style.SL_Theme_PDP_Dialog) {

	private val bindingDelegate = viewBinding(WebPageBinding::bind)
	private val binding by bindingDelegate

	lateinit var webView: WebView

	protected val webClient: OkHttpClient by lazy { OkHttpClient() }

	/**
	* Provide the URL to be loaded in the web view.
	*/
	protected abstract val url: String

	/**
	 * Provide web view client responsible to load given URL.
	 */
	abstract fun createWebViewClient(): WebViewClient

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
		inflater.inflate(R.layout.web_page, container, false)

	@SuppressLint("SetJavaScriptEnabled")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		webView = binding.webView

		binding.closeButton.root.apply {
			clipToCircle()
			setOnClickListener { NavHostFragment.findNavController(this@WebPageFragment).navigateUp() }
		}

		// Create web view client and load url
		webView.apply {
			// Called on every view creation, so each recreated view gets a new client from the
			// subclass.
			webViewClient = createWebViewClient()
			webChromeClient = object : WebChromeClient() {
				override fun onProgressChanged(view: WebView, newProgress: Int) {
					// Switches to visible only while hidden, so repeated progress callbacks below
					// 100 don't set visibility again.
					if (newProgress < 100 && binding.progress.visibility == View.GONE) {
						binding.progress.visibility = View.VISIBLE
					}
					// 100 means the page finished loading, so the indicator is hidden until the
					// next load starts.
					if (newProgress == 100) {
						binding.progress.visibility = View.GONE
					}
				}
			}
			settings.apply {
				javaScriptEnabled = true
				domStorageEnabled = true
			}
			// Loads after the clients and settings are set, so the first page already runs with
			// JavaScript and DOM storage.
			loadUrl(this@WebPageFragment.url)
		}

		// Allow web view to navigate back if it can
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
			// Tied to viewLifecycleOwner, so it is removed with the view. Back steps through web
			// history first and only closes the page when none is left.
			if (webView.canGoBack()) {
				webView.goBack()
			} else {
				NavHostFragment.findNavController(this@WebPageFragment).navigateUp()
			}
		}

		// Apply the status bar inset as top padding
		ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
			val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
			v.updatePadding(top = top)
			// Returned unconsumed so child views still receive the insets.
			insets
		}
		// Forces a dispatch now, so padding applies even if insets arrived before the listener was
		// set.
		ViewCompat.requestApplyInsets(view)
	}
}
