/*
 * Optional signup visuals: a drawable resource ID and two colour ints, each of them nullable.
 */
package app.config

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class SignupConfiguration(
    @param:DrawableRes val image: Int? = null,
    @param:ColorInt val bannerBackgroundColor: Int? = null,
    @param:ColorInt val backgroundColor: Int? = null
)
