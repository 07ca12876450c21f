package productdetails

import java.util.Locale

/**
 * Capitalizes only the first character and appends the rest unchanged, so "cotton" becomes
 * "Cotton". An empty string is returned as is.
 */
internal object CapitalizeWord : Function1<String, String> {
    override fun invoke(part: String): String {
        if (part.isEmpty()) return part
        val firstChar = part[0]
        val firstLetterCapitalized = if (firstChar.isLowerCase()) {
            val upperCaseFirstLetter = firstChar.toString().uppercase(Locale.getDefault())
            when {
                // uppercase form spans more than one char
                upperCaseFirstLetter.length > 1 -> when (firstChar) {
                    'ŉ' -> upperCaseFirstLetter // 'ŉ' keeps its full uppercase form
                    else -> upperCaseFirstLetter[0].toString() +
                            upperCaseFirstLetter
                                .substring(1)
                                .lowercase(Locale.ROOT)
                }
                // uppercase does not depend on the locale: use the titlecase char
                upperCaseFirstLetter == firstChar.toString().uppercase(Locale.ROOT) -> firstChar
                        .titlecaseChar().toString()
                // locale-specific uppercase
                else -> upperCaseFirstLetter
            }
        } else {
            // A first character that is not lowercase, such as a digit or an uppercase letter, is
            // kept unchanged.
            firstChar.toString()
        }
        // Only the first character is rewritten. The remainder keeps its original casing.
        return firstLetterCapitalized + part.substring(1)
    }
}
