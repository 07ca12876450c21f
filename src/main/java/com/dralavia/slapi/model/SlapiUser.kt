/*
 * User record in which five identifying strings and discountLevel are non-null; gender and
 * birthDate are typed Any?, so their JSON shape is unconstrained, and the remaining fields are
 * nullable.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiUser(
    val id: String,
    val userToken: String,
    val userId: String,
    val brand: String,
    val consumerName: String,
    val name: String?,
    val email: String?,
    val discountLevel: Int,
    val gender: Any?,
    val birthDate: Any?,
    val isStudent: Boolean?,
    val capabilities: List<String>?,
    val termsAcceptedDate: String?,
    val address: SlapiUserAddress?,
    val phone: String?,
)
