/*
 * Product summary with id, name and nullable imageUrl; @Parcelize generates its Parcelable code.
 */
package app.repository

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductReference(
    val id: String,
    val name: String,
    val imageUrl: String?,
) : Parcelable
