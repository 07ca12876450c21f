/*
 * Fetches delivery availability for one postal code through repository.api and turns the reply
 * into a PostalCode built from its municipality, resolved state, postal code and delivery flag.
 */
package app.repository

import app.checkout.model.PostalCode
import app.config.State

class PostCodeAvailabilityCoroutine(
    private val repository: StoreRepository2,
    private val postalCode: String,
) {
    suspend operator fun invoke(): PostalCode =
        repository.api.getPostalCodeAvailability(postalCode).let { availability ->
            // Known state codes are replaced by their display name, others are kept as they are
            val state = availability.state?.let { state ->
                val knownState = try {
                    // valueOf matches exact constant names and throws on anything else, so a raw
                    // code with a different spelling or case falls through to null here.
                    State.valueOf(state)
                } catch (e: Exception) {
                    null
                }
                // A null knownState keeps the raw string, and a null state from the reply stays
                // null.
                knownState?.stateName ?: state
            }

            with(availability) {
                PostalCode(municipality, state, postalCode, deliveryAvailable)
            }
        }
}
