/*
 * The actions the classroom menu sends when an entry is chosen.
 */
package brivofen

sealed class ClassroomMenuAction {
    data object Leave : ClassroomMenuAction()
}
