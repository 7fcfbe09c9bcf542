/*
 * Loads expression modules once at construction and flattens them into list items, starting from a
 * single Loading item. Clicks become navigation events on an action flow. Scroll state is only
 * stored here, for the fragment to read.
 */
package com.xeropan.student.feature.dashboard.practice.expression_list

import action.createActionFlow
import androidx.lifecycle.viewModelScope
import app.base.errors.BaseViewModelImpl
import app.ui.callbacks2.NavigationEvent
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import core.ApplicationContextHolder
import expressionlist.ExpressionListItem
import expressions.ExpressionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import user.UserRepository

/** The expressions the learner met, module by module, and where a click leads. */
class ExpressionListFragmentViewModel(
    crashlytics: ApplicationContextHolder,
    userRepository: UserRepository,
    private val repository: ExpressionRepository
) : BaseViewModelImpl(crashlytics, userRepository) {

    val items = MutableStateFlow<List<ExpressionListItem>>(listOf(ExpressionListItem.Loading))
    val actions = createActionFlow<NavigationEvent>()
    val isScrollable = MutableStateFlow(false)
    /**
     * Only this class writes the position, through onScrollPositionChanged.
     */
    var scrollPosition = 0
        private set

    init {
        load()
    }

    // Item animations stay off until the loaded list has been laid out.
    private fun load() {
        actions.send(NavigationEvent.DisableItemAnimations)
        viewModelScope.launch {
            // Each emission rebuilds the whole list. For example, two modules with 3 and 2
            // expressions give a Header of 5, module A and its 3 entries, module B and its 2
            // entries, and a Footer of 2, which is nine rows. The block given to onError calls
            // load() again, which disables animations again.
            handleErrors(repository.expressionModules()) { it.onError("getExpressionModules") { load() } }.collect { modules ->
                items.value = listOf(ExpressionListItem.Header(modules.sumOf { it.second.size })) +
                    modules.flatMap { (module, expressions) -> listOf(module) + expressions.map { ExpressionListItem.ExpressionEntry(it) } } +
                    ExpressionListItem.Footer(modules.size)
            }
        }
    }

    fun onItemClicked(item: ExpressionListItem) {
        // Entries open their flash card and the footer opens the shop. Headers, modules and
        // Loading send nothing.
        when (item) {
            is ExpressionListItem.ExpressionEntry -> actions.send(NavigationEvent.NavigateToFlashCardBottomSheet(item.expression))
            is ExpressionListItem.Footer -> actions.send(NavigationEvent.NavigateToShop)
            else -> Unit
        }
    }

    fun onModuleClicked(module: ExpressionListItem.Module) = actions.send(NavigationEvent.NavigateToLesson(LessonArguments(module.lessonId)))

    fun setScrollable(scrollable: Boolean) {
        isScrollable.value = scrollable
    }

    fun onListLaidOut() = actions.send(NavigationEvent.EnableItemAnimations)

    fun onScrollPositionChanged(position: Int) {
        scrollPosition = position
    }
}
