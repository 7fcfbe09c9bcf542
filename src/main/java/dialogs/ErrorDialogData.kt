package dialogs

/** The title and message of an error dialog. */
data class ErrorDialogData(val title: String, val message: String)
