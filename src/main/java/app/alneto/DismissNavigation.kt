/*
 * Singleton NavigationTarget subtype that carries no data of its own.
 */
package app.alneto

public object DismissNavigation : NavigationTarget()
