package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import com.melsanor.apputils.appcompat.ui.FragmentViewBinding

/**
 * The fragment's view binding, made by [binder] each time the fragment gets a view.
 */
internal fun <T : Any> Fragment.viewBinding(binder: (View) -> T, viewId: Int = View.NO_ID) =
    FragmentViewBinding(this, binder, viewId)
