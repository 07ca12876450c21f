package app.basket.ui2

/**
 * Lambda that does nothing
 */
internal val UnitLambda = { Unit }
