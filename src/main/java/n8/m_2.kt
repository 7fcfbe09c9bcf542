package n8

/** A settings row's text with links. */
class m_2(private val text: CharSequence) {
    fun c() = text
}
