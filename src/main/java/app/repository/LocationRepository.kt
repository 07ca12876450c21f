/*
 * Gets the device's current location once from the fused location provider. It checks the location
 * permissions first. It then starts a high-accuracy request with its own cancellation token and
 * waits at most ten seconds. Any path that gives no location, whether a missing permission, a
 * timeout or a failure, returns null.
 */
package app.repository

import android.content.Context
import android.location.Location
import app.dralavia.api.DralaViaApiService
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class LocationRepository(
    api: DralaViaApiService,
    private val context: Context
): ScopedRepository() {

    /**
     * The client is created lazily, so it is only built the first time a location is requested.
     */
    private val fusedClient by lazy { LocationServices.getFusedLocationProviderClient(context) }

    suspend fun getCurrentLocation(): Location? {
        // Without fine or coarse location permission there is nothing to ask for
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }

        // The token lets the request be cancelled if the result is abandoned.
        val cancellationTokenSource = CancellationTokenSource()
        val task = fusedClient.getCurrentLocation(
                LocationRequest.PRIORITY_HIGH_ACCURACY,
                cancellationTokenSource.token
            )

        // The timeout is in milliseconds, so 10_000 is ten seconds. withTimeoutOrNull returns null
        // once that time runs out.
        return withTimeoutOrNull( 10_000) {
            try {
                task.await()
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }.also {
            // The request is only cancelled if it is still pending. A task that finished with a
            // null location, or that failed, is left as it is.
            if (it == null && !task.isComplete) {
                cancellationTokenSource.cancel()
            }
        }
    }
}
