/*
 * Converts between checkout models and the API's address and payment-preview types.
 */
package app.util

import app.checkout.model.DeliveryAddress
import app.checkout.model.FulfillmentType
import app.checkout.model.PaymentPreview
import com.dralavia.slapi.model.SlapiDeliveryAddress
import com.dralavia.slapi.model.SlapiPaymentPreviewResponse

/**
 * Arguments are positional, so reordering same-typed fields in either constructor still compiles
 * but puts values in the wrong fields.
 */
internal fun DeliveryAddress.toSlapiDeliveryAddress() =
    SlapiDeliveryAddress(name, addressLine1, addressLine2, postCode, city, countryCode, stateCode, country)

// The bag charge counts only for scan-and-pay, as on orders.
fun SlapiPaymentPreviewResponse.toPaymentPreview(type: FulfillmentType) = PaymentPreview(
    email, name, totalCharge, totalTaxes, subTotal, carryoutBagCharge.takeIf { type == FulfillmentType.ScanAndPay },
    itemsSalesTax, vatIncludedInPrice, shippingFee, shippingFeeTax,
)
