package app.feature.callbacks

import com.xeropan.student.feature.dashboard.learn.LearnFragment

suspend fun subscribeSectionsCoroutine(fragment: LearnFragment) = Jd.i_2.e(
    fragment.f().E0()
) { sections ->
    fragment.l().w.apply {
        if (sections.isEmpty()) r()
        // Tabs are built only while tabCount is 0, so later emissions never rebuild existing tabs.
        if (tabCount == 0) {
            fragment.j(this, sections)
        }
    }
}
