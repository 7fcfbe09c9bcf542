package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import app.databinding.ChatBinding
import com.xeropan.student.R

/** Binding of lesson_item_container: the scroll view and the lesson item content inside it. */
class LessonItemContainerBinding(root: ScrollView) : ChatBinding(root) {
    @JvmField val scrollView: ScrollView = root
    @JvmField val bottomSheet: FrameLayout = root.findViewById(R.id.bottomSheet)!!

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            LessonItemContainerBinding(inflater.inflate(R.layout.lesson_item_container, parent, false) as ScrollView)
    }
}
