package ia

/** A consent setting of the consent list. */
data class ConsentSetting(val name: String, val granted: Boolean)
