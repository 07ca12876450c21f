package ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.hm.dralavia.onboarding.LoginFragment

/**
 * The type Click handler. With type 0 this class binds a given click action to an item view (cell)
 * and, when the cell is clicked, the registered click action is performed for the given
 * [ViewHolder], if any. With any other type a click toggles the form shown by a [LoginFragment].
 */
class ClickHandler(
    private val target: Any,
    private val type: Int,
    private val payload: Any?
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (type) {
      0 -> {
        // Type 0 expects a ViewHolder target and a ClickAction payload; any other pairing throws
        // ClassCastException here.
        val holder = target as ViewHolder
        val action = payload as ClickAction<*>
        // A holder that is being removed or not yet laid out has NO_POSITION, and clicks on it are
        // ignored.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
          action.perform()
        }
      }
      else -> {
        // Any non-zero type expects a LoginFragment target and a View payload.
        val fragment = target as LoginFragment
        val anchor = payload as View
        fragment.hideKeyboard(fragment.requireContext(), anchor)
        val newForm =
          if (fragment.currentForm == LoginFragment.LoginForm.SIGN_IN) LoginFragment.LoginForm.SIGN_UP
          else LoginFragment.LoginForm.SIGN_IN
        fragment.currentForm = newForm
        fragment.lastForm = newForm
        // The form state changes even without a view, but the UI is refreshed only while the
        // fragment's view exists.
        if (fragment.view != null) {
          fragment.updateFormVisibility(true)
          fragment.updateSubmitEnabled()
        }
      }
    }
  }
}
