/*
 * A singleton case of the sealed Route type, with no fields.
 */
package app.onboarding

object IntroRoute : Route()
