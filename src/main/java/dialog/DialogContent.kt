/*
 * Holds a dialog's title and description text.
 */
package dialog

data class DialogContent(val title: String, val description: String)
