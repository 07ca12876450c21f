/*
 * Install state is either the Instant singleton or Installed with an isVelnoRo flag.
 */
package com.hm.dralavia.onboarding

sealed class InstallStatus {
    data object Instant : InstallStatus() {
        override fun toString() = "Instant"
    }

    data class Installed(val isVelnoRo: Boolean = false) : InstallStatus()
}
