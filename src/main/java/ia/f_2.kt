package ia

/** A consent setting of the consent list. */
data class f_2(val name: String, val granted: Boolean)
