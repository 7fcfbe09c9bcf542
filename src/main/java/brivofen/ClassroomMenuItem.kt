/*
 * Classroom menu entries, each holding the string resource of its title.
 */
package brivofen

import com.xeropan.student.R

enum class ClassroomMenuItem(val title: Int) {
    Leave(R.string.classroom_menu_leave)
}
