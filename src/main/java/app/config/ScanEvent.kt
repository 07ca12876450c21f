/*
 * Enumerates scanner-session events: scans, item add, delete, pause and unpause, and discount and
 * level-up animations.
 */
package app.config

enum class ScanEvent { SCAN, ADD_ITEM, DELETE_ITEM, PAUSE_ITEM, UNPAUSE_ITEM, ANIMATION_ITEM_DISCOUNT, ANIMATION_BAG_LEVEL_UP; }
