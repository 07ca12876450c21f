package app.discover

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import app.theme.SlLocals
import com.hm.monki.monkispace.R
import androidx.compose.material.Icon
import kotlin.jvm.internal.Lambda

class CloseIconLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Passes null where the other top bar icons pass a description string.
        Icon(
            painterResource(R.drawable.sl_ic_cross),
            null,
            tint = SlLocals.LocalSlColors.current.textPrimary,
        )
    }

    companion object {
        /**
         * One shared instance is enough because the class holds no state.
         */
        val instance: Function2<Composer, Int, Unit> = CloseIconLambda()
    }
}
