/*
 * Defines the commands that the expression list fragment's collector handles. They toggle item
 * animations or open a lesson, a flash card bottom sheet, sales or the shop. The data objects
 * carry no payload, and the data classes carry what their target needs.
 */
package app.ui.callbacks2

import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.xeropan.student.model.billing.sales.SalesMode
import com.xeropan.student.model.learning.expression.Expression

sealed class NavigationEvent {
    data object EnableItemAnimations : NavigationEvent()
    data object DisableItemAnimations : NavigationEvent()
    data class NavigateToLesson(val lessonArguments: LessonArguments) : NavigationEvent()
    data class NavigateToFlashCardBottomSheet(val expression: Expression) : NavigationEvent()
    data class NavigateToSales(val salesMode: SalesMode.FetchByPosition) : NavigationEvent()
    data object NavigateToShop : NavigationEvent()
}
