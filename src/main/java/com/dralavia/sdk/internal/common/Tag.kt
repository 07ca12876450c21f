package com.dralavia.sdk.internal.common

import app.dralavia.OfferType

data class Tag(val text: String, val type: OfferType = OfferType.Other)
