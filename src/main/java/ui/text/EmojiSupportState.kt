/*
 * Reports whether the EmojiCompat font is usable as a Compose State that UI code can read and
 * recompose on. If the font has already loaded, it returns a constant true. Otherwise it returns a
 * mutable state and registers a callback that updates it later.
 */
package ui.text

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.emoji2.text.EmojiCompat

/**
 * Tracks whether the [EmojiCompat] font has loaded, once [EmojiCompat] is configured.
 */
class EmojiSupportState {

    /**
     * Decided once at construction. If EmojiCompat is not configured yet, it stays null, since
     * only the callbacks below write it afterwards.
     */
    var emojiSupport: State<Boolean>? = if (EmojiCompat.isConfigured()) resolveEmojiSupport() else null

    private fun resolveEmojiSupport(): State<Boolean> {
        val emojiCompat = EmojiCompat.get()
            if (emojiCompat.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
                return BooleanValue(true)
            } else {
                // Starts false and becomes true when loading finishes, so composables holding this
                // returned state recompose then.
                val emojiSupportMissing = mutableStateOf(false)
                emojiCompat.registerInitCallback(
                    object : EmojiCompat.InitCallback() {
                        override fun onInitialized() {
                            emojiSupportMissing.value = true
                            emojiSupport = BooleanValue(true)
                        }

                        override fun onFailed(throwable: Throwable?) {
                            emojiSupport = androidx.databinding.a_2.b
                        }
                    },
                )
                return emojiSupportMissing
            }
    }
}
