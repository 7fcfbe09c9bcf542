/*
 * Shows a finished lesson's result through LessonResultSummaryViewModelImpl. The view model is set
 * up in onCreate from the lesson id, the LessonResultSummaryArgs and the optional EarnedStreak
 * that newInstance stored. The view is data-bound to it, and the end of the content's fade-in is
 * reported through onLayoutAnimationEnd. The LessonResultAction values it emits drive onAction:
 * revealing stars or the perfect-score view, opening the level chooser, swapping in the streak
 * screen, asking the host to continue, starting the review flow, or closing the activity.
 * createLazyValue builds the view model from the application component's providers.
 */
package com.xeropan.student.feature.dashboard.learning.lesson.lesson_summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LayoutAnimationController
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.dispatch.ReviewFlowListener
import app.drarinex.databinding.LessonSuccessBinding
import app.ui.callbacks.FragmentAction2
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManagerFactory
import com.xeropan.student.R
import com.xeropan.student.architecture.XeropanApplication
import com.xeropan.student.feature.dashboard.learning.lesson.streak.LessonResultStreakFragment
import com.xeropan.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.xeropan.student.feature.dashboard.level_chooser.LevelChooserFragment
import com.xeropan.student.feature.dashboard.level_chooser.LevelChooserMode
import kotlinx.coroutines.launch
import lessonresult.LessonResultAction
import lessonresult.LessonResultSummaryViewModelImpl
import visibility.LeaveReviewButtonVisibility

/**
 * The result of a finished lesson: its summary, the stars revealed one by one, and where to go on.
 */
class LessonResultSummaryFragment : Fragment() {
    /**
     * First read in onCreate. The cast only checks that the initializer is a no-argument function;
     * its result type is checked when the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    private val viewModel by lazy(FragmentAction2(this, 5) as () -> LessonResultSummaryViewModelImpl)
    /**
     * Set in onCreateView. onAction reads it, which holds because actions are collected only in
     * the view's lifecycle scope.
     */
    private lateinit var binding: LessonSuccessBinding

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // Runs on every onCreate, including after recreation, with the same arguments. A null
        // streak entry reads back as null.
        viewModel.setup(
            args.getLong(ARG_LESSON_ID), args.getSerializable(ARG_SUMMARY) as LessonResultSummaryArgs,
            args.getSerializable(ARG_STREAK) as EarnedStreak?
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lesson_success, container, false)
        binding.setViewModel(viewModel)
        // With the view's lifecycle as owner, bound values update while the view lives and stop
        // with it.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.lesson_success_primary_button)!!.setOnClickListener { viewModel.onPrimaryButtonClicked() }
        // The summary fades in; the stars are revealed once it has.
        with(view.findViewById<LinearLayout>(R.id.lesson_success_content)!!) {
            // Each child fades from transparent to opaque over 300 ms.
            layoutAnimation = LayoutAnimationController(AlphaAnimation(0f, 1f).apply { duration = 300 })
            layoutAnimationListener = object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) = Unit
                override fun onAnimationRepeat(animation: Animation?) = Unit
                override fun onAnimationEnd(animation: Animation?) = viewModel.onLayoutAnimationEnd()
            }
        }
        with(viewLifecycleOwner.lifecycleScope) {
            // Each new summary re-binds only the success flag; the rest comes through the bound
            // view model.
            launch { viewModel.resultSummary.collect { binding.setSuccessful(it.isSuccessful) } }
            launch {
                viewModel.leaveReviewButtonVisibility.collect {
                    // Any value other than SHOW hides the review view with GONE, so it takes no
                    // space.
                    binding.lessonSuccessLeaveReviewView.root.visibility =
                        if (it == LeaveReviewButtonVisibility.SHOW) View.VISIBLE else View.GONE
                }
            }
            launch { viewModel.actionFlow.collect { onAction(it) } }
        }
    }

    private fun onAction(action: LessonResultAction) {
        // star is one-based: 1 shows lessonSuccessStar1 and 3 shows lessonSuccessStar3. Any value
        // outside 1..3 gets null from getOrNull, and nothing happens.
        when (action) {
            is LessonResultAction.StarRevealed ->
                listOf(binding.lessonSuccessStar1, binding.lessonSuccessStar2, binding.lessonSuccessStar3).getOrNull(action.star - 1)?.run {
                    visibility = View.VISIBLE
                    playAnimation()
                }
            LessonResultAction.ShowPerfectScore -> with(binding.lessonSuccessPerfectScoreView) {
                visibility = View.VISIBLE
                playAnimation()
            }
            is LessonResultAction.RecommendedLevel -> LevelChooserFragment().apply {
                // The chooser opens in ChangeLevel mode as a child of this fragment, with no tag.
                arguments = bundleOf("mode" to LevelChooserMode.ChangeLevel)
            }.show(childFragmentManager, null)
            is LessonResultAction.ShowResult -> action.streak?.let {
                // With a streak, the streak screen takes over this fragment's container id.
                // Without one, the elvis branch closes the activity. commit returns an int, so a
                // non-null streak never falls through to finish.
                parentFragmentManager.beginTransaction().replace(id, LessonResultStreakFragment.newInstance(it)).commit()
            } ?: requireActivity().finish()
            // The host goes on with the lesson.
            is LessonResultAction.ContinueLesson -> setFragmentResult(REQUEST_KEY, bundleOf(KEY_CONTINUE_LESSON_ID to action.lessonId))
            // The ReviewFlowListener receives the manager and the activity when the request
            // completes, whether it succeeded or failed.
            LessonResultAction.LeaveReview -> {
                val manager = ReviewManagerFactory.create(requireContext())
                @Suppress("UNCHECKED_CAST")
                (manager.requestReviewFlow() as Task<Any?>).addOnCompleteListener(ReviewFlowListener(manager, requireActivity()))
            }
            // Both actions end the whole lesson activity rather than just this screen.
            LessonResultAction.NavigateHome, LessonResultAction.Dismiss -> requireActivity().finish()
        }
    }

    companion object {
        /**
         * Shared with LessonActivity, which reads KEY_CONTINUE_LESSON_ID from this result and adds
         * one.
         */
        const val REQUEST_KEY = "lessonResult"
        const val KEY_CONTINUE_LESSON_ID = "continueLessonId"
        private const val ARG_LESSON_ID = "lessonId"
        private const val ARG_SUMMARY = "summary"
        private const val ARG_STREAK = "streak"

        fun newInstance(lessonId: Long, args: LessonResultSummaryArgs, streak: EarnedStreak?) = LessonResultSummaryFragment().apply {
            // A null streak is stored as a null entry; onCreate reads it back as null.
            arguments = bundleOf(ARG_LESSON_ID to lessonId, ARG_SUMMARY to args, ARG_STREAK to streak)
        }

        /** The view model, built from the app's providers. */
        @JvmStatic
        fun createLazyValue(fragment: LessonResultSummaryFragment): LessonResultSummaryViewModelImpl {
            // requireContext throws unless the fragment is attached, so this must run after
            // attachment.
            val component = (fragment.requireContext().applicationContext as XeropanApplication).appComponent
            val factory = viewModelFactory {
                initializer {
                    LessonResultSummaryViewModelImpl(
                        component.applicationContextHolderProvider.get(), component.userRepositoryProvider.get(),
                        component.lessonRepository.get(), component.apiServiceProvider.get(),
                        component.dispatcherProvider.get()
                    )
                }
            }
            // With the fragment as owner, the same instance comes back for as long as its
            // ViewModelStore lives, and the factory runs only when none exists yet.
            return ViewModelProvider(fragment, factory)[LessonResultSummaryViewModelImpl::class.java]
        }
    }
}
