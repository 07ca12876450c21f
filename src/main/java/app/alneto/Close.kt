/*
 * Navigation target that the options screen requests to close itself.
 */
package app.alneto

internal object Close : NavigationTarget()
