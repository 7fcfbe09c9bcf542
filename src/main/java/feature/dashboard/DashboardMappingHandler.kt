/*
 * Each instance holds a fixed caseId and one captured object and returns a value from the branch
 * that caseId selects. The error-setup branches register named error keys and retry callbacks on
 * an ErrorProcessor.Scope and return Unit. The other branches compute results: a bundle key check,
 * calls into NavHandler, TypeSerializer and ItemMapper, an expression selection followed by a
 * navigation event, and a textual form of a KTypeProjection. RefreshUser passes case 0 to
 * handleErrors, and the callback that case registers calls RefreshUserError, which launches
 * RefreshUser again with a new case-0 handler, so each time the scope runs that callback another
 * refresh starts.
 */
package feature.dashboard

import android.os.Bundle
import app.base.errors.ErrorProcessor
import classlist.RefreshUserCallbacks
import com.xeropan.student.feature.classroom.class_list.ClassListViewModel
import com.xeropan.student.feature.dashboard.learn.LearnViewModel
import com.xeropan.student.model.learning.expression.ExpressionReference
import expressionmodel.ExpressionSelection
import expressions.ExpressionListViewModel
import expressions.ExpressionNavigation
import items.ItemModel
import joinclass.JoinClassRefreshCallbacks
import joinclass.JoinClassViewModel
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import mapping.ItemMapper
import navhost.NavHandler
import navstate.NavEntry
import serial.TypeSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as DescriptorBuilder
import statistics.ExpressionStatisticsCallbacks
import statistics.ExpressionStatisticsViewModel

// Runs one of several small mappings or callbacks, picked by caseId, and returns its result.
class DashboardMappingHandler(private val caseId: Int, private val viewModel: Any?) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        return when (caseId) {
            // Unlike the other branches, this one registers a lambda instead of a retry object, so
            // each run of the callback makes a fresh RefreshUserError call on the same view model.
            0 -> {
                (data as ErrorProcessor.Scope).onError("refreshUser") { RefreshUserError(viewModel as DashboardViewModelImpl) }
                // Without the explicit Unit, the branch would return whatever onError returns.
                Unit
            }
            1 -> {
                val options = data as ErrorProcessor.Scope
                // The group is set on the same scope that receives the retry callback.
                options.group("learnFragmentGroup")
                options.onError("loadLevelContentItems", LearnViewModel.LevelContentCallbacks.LoadLevelContentItemsRetry(viewModel as LearnViewModel, null))
                Unit
            }
            2 -> {
                (data as ErrorProcessor.Scope).onError("getExpressionStatistics", ExpressionStatisticsCallbacks.GetExpressionStatisticsRetry(viewModel as ExpressionStatisticsViewModel, null))
                Unit
            }
            // True when the required argument is missing from the bundle
            3 -> !(viewModel as Bundle).containsKey(data as String)
            // These three branches hand the captured object and the argument to companion
            // functions and return their results unchanged.
            4 -> NavHandler.handle(viewModel as NavHandler, data as NavEntry)
            5 -> TypeSerializer.describe(viewModel as TypeSerializer, data as DescriptorBuilder)
            6 -> ItemMapper.map(viewModel as ItemMapper, data as ItemModel)
            7 -> {
                val expressionList = viewModel as ExpressionListViewModel
                val expressionReference = data as ExpressionReference
                // The selection is stored before ShowExpression is emitted, so a collector
                // reacting to the event can read the new selection.
                expressionList.selectedExpression.value = ExpressionSelection(expressionReference.expression, expressionReference.translation, false)
                expressionList.navigationEvents.tryEmit(ExpressionNavigation.ShowExpression)
                Unit
            }
            8 -> {
                // Renders a type projection as "*", "T", "in T" or "out T"
                val projection = data as KTypeProjection
                val variance = projection.variance
                // A null variance marks a star projection in kotlin.reflect, which has no type.
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.type
                    // Both paths end in toString; for example, an IN projection whose type prints
                    // as kotlin.String yields "in kotlin.String".
                    val typeString = (type as? TypeReference)?.toString() ?: type.toString()
                    // The when covers all three KVariance values, so no else is needed.
                    when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                    }
                }
            }
            // Cases 9 and the else branch reuse the "refreshUser" key with retries bound to the
            // class list and join class view models; the else takes any caseId outside 0 to 9.
            9 -> {
                (data as ErrorProcessor.Scope).onError("refreshUser", RefreshUserCallbacks.Retry(viewModel as ClassListViewModel, null))
                Unit
            }
            else -> {
                (data as ErrorProcessor.Scope).onError("refreshUser", JoinClassRefreshCallbacks.Retry(null, viewModel as JoinClassViewModel))
                Unit
            }
        }
    }
}
