package settings

/** A section of the settings list. */
sealed interface SettingsModel

/** The buttons that sign the user in or up, shown in one row. */
class AuthButtons(private val items: List<Any>) : SettingsModel {
    fun items() = items
}

object Logout : SettingsModel

/** The user's id, with the support e-mail and the copy buttons. */
object UserSupport : SettingsModel
