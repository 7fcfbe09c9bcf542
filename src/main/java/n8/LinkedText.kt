package n8

/** A settings row's text with links. */
class LinkedText(val text: CharSequence)
