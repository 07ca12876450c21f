package app.basket2

/**
 * Marker of the navigation effects a view model emits through [NavigatorEmitter].
 */
interface ClearBasketEffectBase
