/*
 * Enumerates three deactivation styles, each carrying its own name as text.
 */
package app.repository

enum class AlarmDeactivationStyle(val alarmDeactivationStyle: String) {
    SelfService("SelfService"),
    StaffAssisted("StaffAssisted"),
    Automatic("Automatic");

    companion object
}
