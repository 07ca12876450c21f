package app.lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

/** The fragment's coroutine scope: what is launched in it ends when the fragment is destroyed. */
fun Fragment.createDisposables() = lifecycleScope
