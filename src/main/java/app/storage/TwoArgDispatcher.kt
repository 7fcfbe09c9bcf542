/*
 * Selects a callback by kind and applies it to two values captured at construction plus the one
 * argument of invoke. Branches insert a user over an SQLite connection, start named jobs on an
 * ErrorProcessor.Scope, copy a tracking event with an outcome, or run a session against a
 * database. Any kind other than 0 through 4 runs the purchase branch.
 */
package app.storage

import android.app.Activity

import app.base.errors.ErrorProcessor

import dbaccess.DatabaseAccess

import entities.UserEntity

import grading.Evaluation

import handlers.FunctionAdapter

import answers.AnswerHolder

import purchase.PurchaseViewModel

import speaking.EvaluationRequest
import speaking.SpeakingTask
import speaking.SpeakingViewModel

import androidx.sqlite.SQLiteConnection as Connection

import sqlitedb.Database

import tracking.TrackingEvent

import trial.TokenVerification
import trial.TrialViewModel

/** Runs one of several callbacks, chosen by [kind], against two captured values. */
class TwoArgDispatcher(
    val kind: Int,
    val receiver: Any?,
    val v: Any?,
) : (Any?) -> Any?
{
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> LocalDataSourceImpl.runInsert(receiver as LocalDataSourceImpl, v as UserEntity, arg as Connection)
        1 -> {
            val viewModel = receiver as SpeakingViewModel
            val onFinished = v as Function0<*>
            val scope = arg as ErrorProcessor.Scope
            // The scope gets an error handler, then the evaluation launch, then a completion hook
            // wrapping the captured onFinished function, in that order.
            scope.onError(SpeakingTask(3, null))
            scope.launch("onEvaluationRequested", EvaluationRequest(viewModel, null))
            scope.onComplete(FunctionAdapter(onFinished, 2))
            Unit
        }
        2 -> {
            val answer = receiver as String?
            val holder = v as AnswerHolder
            val event = arg as TrackingEvent.ExerciseCompleted
            // The outcome is CORRECT only when the holder's current value is a non-null Evaluation
            // with isCorrect true. A null current value gives INCORRECT, and a value of any other
            // type throws on the cast.
            val evaluation = holder.current as Evaluation?
            TrackingEvent.ExerciseCompleted.copyWithMask(
                event, answer, null, 0,
                if (evaluation != null && evaluation.isCorrect) TrackingEvent.ExerciseCompleted.Outcome.CORRECT
                else TrackingEvent.ExerciseCompleted.Outcome.INCORRECT,
                null, 0L, 0L,
                32623
            )
        }
        3 -> DatabaseAccess.Session.run(receiver as DatabaseAccess.Session, v as Function1<*, *>, arg as Database)
        4 -> {
            val viewModel = receiver as TrialViewModel
            val token = v as String
            (arg as ErrorProcessor.Scope).launch(
                "startNeptunTokenVerification",
                TokenVerification.Execute(viewModel, token, null)
            )
            Unit
        }
        else -> {
            val viewModel = receiver as PurchaseViewModel
            val activity = v as Activity
            (arg as ErrorProcessor.Scope).launch(
                "onBuyProductClicked",
                PurchaseViewModel.BuyClick.Execute(viewModel, activity, null)
            )
            Unit
        }
    }
}
