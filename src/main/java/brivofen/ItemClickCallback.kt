package brivofen

import androidx.fragment.app.Fragment
import com.xeropan.student.feature.classroom.menu.ClassroomMenuFragment
import com.xeropan.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.YouTubeChooserFragment

/** A row click: kind 0 chooses a classroom menu entry, any other kind a video of the YouTube chooser. */
class ItemClickCallback(private val fragment: Fragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        0 -> (fragment as ClassroomMenuFragment).viewModel.selectMenuItem(item as ClassroomMenuItem)
        else -> (fragment as YouTubeChooserFragment).viewModel.onItemClicked(item)
    }
}
