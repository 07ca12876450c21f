/*
 * Precision setting with three constants; this file attaches no behavior to them.
 */
package size

enum class Precision {

    EXACT,

    INEXACT,

    AUTOMATIC
}
