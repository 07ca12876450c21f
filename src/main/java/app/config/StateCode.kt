/*
 * Maps each two-letter code to its full name, and finds a code by exact match on the constant's
 * name. The typealiases are other names for this same enum.
 */
package app.config

/** US states by their postal code (the constant's name) and full name, for address forms and post-code lookups. */
enum class StateCode(val stateName: String) {
    /**
     * The entries include DC alongside the fifty states, 51 in all.
     */
    AL("Alabama"), AK("Alaska"), AZ("Arizona"), AR("Arkansas"), CA("California"), CO("Colorado"), CT("Connecticut"),
    DE("Delaware"), DC("District of Columbia"), FL("Florida"), GA("Georgia"), HI("Hawaii"), ID("Idaho"),
    IL("Illinois"), IN("Indiana"), IA("Iowa"), KS("Kansas"), KY("Kentucky"), LA("Louisiana"), ME("Maine"),
    MD("Maryland"), MA("Massachusetts"), MI("Michigan"), MN("Minnesota"), MS("Mississippi"), MO("Missouri"),
    MT("Montana"), NE("Nebraska"), NV("Nevada"), NH("New Hampshire"), NJ("New Jersey"), NM("New Mexico"),
    NY("New York"), NC("North Carolina"), ND("North Dakota"), OH("Ohio"), OK("Oklahoma"), OR("Oregon"),
    PA("Pennsylvania"), RI("Rhode Island"), SC("South Carolina"), SD("South Dakota"), TN("Tennessee"), TX("Texas"),
    UT("Utah"), VT("Vermont"), VA("Virginia"), WA("Washington"), WV("West Virginia"), WI("Wisconsin"), WY("Wyoming");

    companion object {
        /**
         * Compares exactly against the constant's name, so "ca" or " CA" gives null. An unknown
         * code gives null instead of throwing as valueOf does.
         */
        fun findByStateCode(code: String): StateCode? = entries.firstOrNull { it.name == code }
    }
}

/**
 * All four aliases name the same type, so values pass between them freely.
 */
typealias State = StateCode
typealias ConfigState = StateCode
typealias StateCodes = StateCode
typealias UsState = StateCode
