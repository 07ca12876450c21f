/*
 * One shared EmojiSupportState for every reader of emojiSupport.
 */
package ui.text

val emojiSupport = EmojiSupportState()
