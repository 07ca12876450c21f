package app.menu.instant

import androidx.fragment.app.Fragment
import com.hm.monki.monkispace.R
import com.hm.dralavia.menu.instant.MainInstantFragment
import com.dralavia.sdk.ui.scan.ScannerFragment
import j5.e0_2
import j5.m_2
import mk.y_2
import mq.a_2

class DestinationChangeListener(val fragment: Fragment, val destinationKind: Int) :
    m_2.b_2 {
    override fun a(
        controller: m_2,
        destination: e0_2
    ) {
        // A destinationKind of 0 needs a MainInstantFragment; any other value needs a
        // ScannerFragment. A mismatched pair throws ClassCastException on the first callback.
        when (destinationKind) {
            0 -> {
                val typedFragment = fragment as MainInstantFragment
                // getResourceName throws Resources.NotFoundException if destination.h is not a
                // valid resource id.
                a_2.a.f("Destination changed. " + typedFragment.requireContext().resources.getResourceName(destination.h))
                // A destination absent from bottomNavVisibility hides the bar here.
                if (typedFragment.bottomNavVisibility[destination.h] == true) {
                    typedFragment.showBottomNav()
                } else {
                    typedFragment.hideBottomNav()
                }
            }
            else -> {
                val typedFragment = fragment as ScannerFragment
                // Returning to the scanner re-activates it and clears the previous results.
                if (destination.h == R.id.scannerFragment) {
                    val viewModel = typedFragment.viewModel
                    viewModel.scanningActive = true
                    viewModel.scanResults.value = y_2.a
                }
            }
        }
    }
}
