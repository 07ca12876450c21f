package location

/**
 * Defines the configuration parameters for determining whether the user is close to a store.
 *
 * @property distanceToStore The distance to a store within which the user is regarded as being at that store
 * @property periodOfValidity Units are seconds. The number of seconds for which a store verification stays valid
 * @property geofencingUpdateInterval The interval between device location checks
 */
data class StoreValidationConfiguration(
    val distanceToStore: Float = 150f,
    val periodOfValidity: Long = 30 * 60L,
    val geofencingUpdateInterval: Long = 10L,
)
