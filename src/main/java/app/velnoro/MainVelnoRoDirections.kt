/*
 * Common supertype for the directions this screen's view model navigates with.
 */
package app.velnoro

import app.basket2.ClearBasketEffectBase

public abstract class MainVelnoRoDirections : ClearBasketEffectBase
