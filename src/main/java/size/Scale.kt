/*
 * Scaling setting with two constants; this file attaches no behavior to them.
 */
package size

enum class Scale {

    FILL,

    FIT
}
