/*
 * Collects sections into the tab row: an empty list clears it, and tabs are added only while it is
 * empty.
 */
package app.feature.callbacks

import com.xeropan.student.feature.dashboard.learn.LearnFragment

suspend fun subscribeSectionsCoroutine(fragment: LearnFragment) = (
    fragment.viewModel.sections()
).collect { sections ->
    fragment.requireBinding().sectionTabs.apply {
        if (sections.isEmpty()) removeAllTabs()
        if (tabCount == 0) {
            fragment.addSectionTabs(this, sections)
        }
    }
}
