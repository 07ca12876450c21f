/*
 * Supplies the fragment's arguments bundle when invoked, throwing IllegalStateException that names
 * the fragment when no arguments are set.
 */
package com.hm.dralavia.cares

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class MintCareArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return checkNotNull(fragment.arguments) {
            "Fragment $fragment has null arguments"
        }
    }
}
