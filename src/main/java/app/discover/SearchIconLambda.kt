package app.discover

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.SlLocals
import com.hm.monki.monkispace.R
import androidx.compose.material.Icon

class SearchIconLambda : @Composable () -> Unit {
    @Composable override fun invoke() {
        // Passes the search painter, a fixed English description and the primary text tint to
        // Icon.
        Icon(
            painterResource(R.drawable.sl_ic_search),
            "Search",
            tint = SlLocals.LocalSlColors.current.textPrimary,
        )
    }

    companion object {
        /**
         * One shared instance is enough because the class holds no state.
         */
        val instance: @Composable () -> Unit = SearchIconLambda()
    }
}
