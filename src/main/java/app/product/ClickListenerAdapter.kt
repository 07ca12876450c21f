/*
 * Turns a plain Kotlin callback into a View click listener and ignores the clicked view.
 */
package app.product

import android.view.View

class ClickListenerAdapter(val onClick: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        onClick.invoke()
    }
}
