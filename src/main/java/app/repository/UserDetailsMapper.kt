/*
 * Holds fixed UserDetails values and an extension that converts a SlapiUser into UserDetails.
 * SAMPLE_USER is the full profile, and VelnoRo is derived from it with copy. ANONYMOUS carries
 * only identifiers. The mapper copies each field across directly, changing only two things: a null
 * isStudent and the address type.
 */
package app.repository

import com.dralavia.sdk.internal.repository.UserAddress
import com.dralavia.sdk.internal.repository.UserDetails
import com.dralavia.slapi.model.SlapiUser

object UserDetailsMapper {
    /**
     * A complete profile with address and phone. It has no capabilities and its terms are
     * accepted.
     */
    val SAMPLE_USER = UserDetails(
        id  = "85cc0f3c-aefd-4d65-8953-28c3612d4e00",
        userToken  = "d0c84ecb-3285-44be-be78-370fdde1570c",
        userId =   "85cc0f3c-aefd-4d65-8953-28c3612d4e00",
        name  = "Sam Example",
        email  = "sam.example@example.com",
        isStudent  = false,
        capabilities  = null,
        termsAcceptedDate  = "2022-11-30T09:29:49.876Z",
        address = UserAddress(
            name = "Alex Sample",
            addressLine1  = "1 Example Street",
            addressLine2 = null,
            postalCode  = "90210",
            city  = "Beverly Hills",
            country  = "Usa",
            countryCode  = "US",
            stateCode = null
        ),
        phone  = "0700000000"
    )

    /**
     * Only the ids and token are set. Every personal field is null, including terms acceptance,
     * and isStudent is false.
     */
    val ANONYMOUS = UserDetails(
        id  = "2fbcfaea-7e56-4be7-a0c8-a6f5e7609f54",
        userToken  = "139dcb59-c809-40a7-8dce-7c637dfa626d",
        userId =   "2fbcfaea-7e56-4be7-a0c8-a6f5e7609f54",
        name  = null,
        email  = null,
        isStudent  = false,
        capabilities  = null,
        termsAcceptedDate  = null,
        address = null,
        phone  = null
    )

    /**
     * Same as SAMPLE_USER except for the single VelnoRo capability.
     */
    val VelnoRo = SAMPLE_USER.copy(
        capabilities = listOf("VelnoRo")
    )

    /**
     * A null isStudent becomes false, and a null address stays null. Every other field is passed
     * through unchanged, nulls included.
     */
    fun SlapiUser.toUserDetails() : UserDetails {
        return UserDetails(
            id  = id,
            userToken  = userToken,
            userId =   userId,
            name  = name,
            email  = email,
            isStudent  = isStudent ?: false,
            capabilities  = capabilities,
            termsAcceptedDate  = termsAcceptedDate,
            address = address?.run {
                // Inside run the address is the innermost receiver, so names such as name read the
                // address's fields before the user's.
                UserAddress(
                    name  = name,
                    addressLine1  = addressLine1,
                    addressLine2 =  addressLine2,
                    postalCode  = postalCode,
                    city  = city,
                    country  = country,
                    countryCode  = countryCode,
                    stateCode = stateCode,
                )
            },
            phone  = phone
        )
    }
}
