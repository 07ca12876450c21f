/*
 * Two-valued enum distinguishing limited reach from full reach.
 */
package app.repository

enum class ReachLevel {
    LimitedReach,
    FullReach
}
