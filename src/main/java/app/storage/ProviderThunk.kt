/*
 * Produces a value or performs a side effect with no argument. It picks the branch by the kind
 * fixed at construction and casts the captured receiver to what that branch needs. Kinds 0 through
 * 7 have their own branch, and any other kind calls onContinueClicked on the terms-and-conditions
 * fragment's view model.
 */
package app.storage

import api.RemoteService

import core.LambdaBlock

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

import nav.RouteController
import nav.RouteGraph

import serializers.SingletonSerializer

import support.ServiceScope

import widgets.LazyOwner

import com.skydoves.balloon.Balloon
import com.xeropan.student.feature.dashboard.learning.exercise.word_puzzle.WordPuzzleFragment
import com.xeropan.student.feature.onboarding.onboarding_sales.OnboardingSalesFragment
import com.xeropan.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment

/** Produces one of several values or side effects, chosen by [kind], from [receiver]. */
class ProviderThunk(
    val receiver: Any?,
    val kind: Int,
) : () -> Any?
{
    override fun invoke(): Any? = when (kind) {
        0 -> (receiver as ServiceScope).get(RemoteService::class) as RemoteService
        1 -> RouteController.computeDefault(receiver as RouteController)
        2 -> RouteGraph.computeDefault(receiver as RouteGraph)
        3 -> {
            val serializer = receiver as SingletonSerializer
            // Builds an OBJECT descriptor named kotlin.Unit with no type parameters, passing a
            // LambdaBlock over the serializer as the builder.
            buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT, *arrayOf<SerialDescriptor>(), builder = LambdaBlock(serializer, 5))
        }
        4 -> LazyOwner.createValue(receiver as LazyOwner)
        // Runs the receiver and yields Unit, since Runnable.run returns nothing.
        5 -> (receiver as Runnable).run()
        6 -> WordPuzzleFragment.createDelegate(receiver as WordPuzzleFragment)
        7 -> {
            val fragment = receiver as OnboardingSalesFragment
            fragment.viewModel.startPurchase(fragment.requireActivity())
            Unit
        }
        else -> {
            (receiver as TermsAndConditionsFragment).viewModel.onContinueClicked()
            Unit
        }
    }
}
