package discover.ui

/**
 * Declaration order gives ordinals EMPTY=0, TOO_FEW_CHARACTERS=1, VALID=2.
 */
internal enum class SearchQueryState { EMPTY, TOO_FEW_CHARACTERS, VALID }
