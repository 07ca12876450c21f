// Stand-in for the fused location provider, which is a device service here: LocationServices (shadowed through
// src/test/resources/robolectric.properties) hands out a client whose current location is the one a test sets in
// [LocationStub.location] or the start command gives as -Dapp.location=lat,lon (none: no location).
package stub

import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(LocationServices::class)
class LocationStub {
    companion object {
        @JvmStatic var location: Location? = System.getProperty("app.location")?.split(',')?.let { at(it[0].toDouble(), it[1].toDouble()) }

        fun at(latitude: Double, longitude: Double) = Location("stub").also { it.latitude = latitude; it.longitude = longitude }

        @JvmStatic @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(LocationStub::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, m, _ ->
                if (m.name == "getCurrentLocation") Tasks.forResult(location) else throw UnsupportedOperationException(m.name)
            } as FusedLocationProviderClient
    }
}
