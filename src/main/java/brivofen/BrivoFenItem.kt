package brivofen

import com.xeropan.student.R

enum class BrivoFenItem(val title: Int) {
    Leave(R.string.classroom_menu_leave)
}
