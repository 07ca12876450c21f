/*
 * Reacts to navigation changes for one of two fragments, chosen by destinationKind. For kind 0 it
 * logs the destination's resource name and shows or hides the bottom navigation using that
 * fragment's bottomNavVisibility map. For any other kind it re-enables scanning and clears the
 * scanned barcodes whenever the scanner destination is reached.
 */
package app.menu.instant

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.hm.monki.monkispace.R
import com.hm.dralavia.menu.instant.MainInstantFragment
import com.dralavia.sdk.ui.scan.ScannerFragment
import timber.log.Timber

class DestinationChangeListener(val fragment: Fragment, val destinationKind: Int) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Each branch casts the fragment and throws ClassCastException if it does not match the
        // kind, so the two constructor arguments must agree.
        when (destinationKind) {
            0 -> {
                val typedFragment = fragment as MainInstantFragment
                // getResourceName throws Resources.NotFoundException if destination.id is not a
                // valid resource id.
                Timber.d("Destination changed. " + typedFragment.requireContext().resources.getResourceName(destination.id))
                // A destination id with no entry in the map, or a false entry, hides the bar.
                if (typedFragment.bottomNavVisibility[destination.id] == true) {
                    typedFragment.showBottomNav()
                } else {
                    typedFragment.hideBottomNav()
                }
            }
            else -> {
                val typedFragment = fragment as ScannerFragment
                // Returning to the scanner re-activates it and clears the previous results.
                if (destination.id == R.id.scannerFragment) {
                    val viewModel = typedFragment.viewModel
                    viewModel.scanEnabled = true
                    viewModel.scannedBarcodes.value = emptyList()
                }
            }
        }
    }
}
