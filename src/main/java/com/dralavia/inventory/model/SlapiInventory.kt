/*
 * Holds the store stock entries of one inventory reply.
 */
package com.dralavia.inventory.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiInventory(val storeStock: List<SlapiStoreStock>)
