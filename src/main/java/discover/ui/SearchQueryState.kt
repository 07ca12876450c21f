package discover.ui

/**
 * Declaration order gives ordinals EMPTY=0, TOO_FEW_CHARACTERS=1, VALID=2.
 */
internal enum class SearchQueryState { EMPTY, TOO_FEW_CHARACTERS, VALID;
    companion object {
        /** Blank is EMPTY; a trimmed phrase needs two characters to be searched. */
        fun of(phrase: String): SearchQueryState = phrase.trim().length.let { if (it == 0) EMPTY else if (it < 2) TOO_FEW_CHARACTERS else VALID }
    }
}
