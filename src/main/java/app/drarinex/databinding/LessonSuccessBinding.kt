/*
 * Binds a LessonResultSummaryViewModel and a successful flag to the views of a result screen, and
 * passes lifecycle and rebind work on to an included leave-review binding. The setters and
 * state-flow change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under a lock, reads the current values of the view model's
 * appearance and summary flows, and updates only the views whose bits are set. Clicks on the next
 * button and the leave-review button go back to the view model through the two listener
 * interfaces.
 */
package app.drarinex.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner

import adapters.ViewUtils
import assistant.VirtualAssistantType
import bindingadapters.TextViewUtils
import callback.LessonSummaryCallbacks
import callback.ResultClickCallbacks
import com.airbnb.lottie.LottieAnimationView
import com.xeropan.student.custom_view.button.CustomButton
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import androidx.appcompat.content.res.AppCompatResources as ContextResources
import level.Level
import lessonresult.LessonResultAppearance
import lessonresult.LessonResultSummaryViewModel

/**
 * Each view is picked out of the mapped bindings array by its slot index and handed to the base
 * class, so these indices must match the ones used in sViewsWithIds and sIncludes.
 */
class LessonSuccessBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : LessonSuccessBindingBase(
  bindingComponent,
  root,
  bindings[2] as LottieAnimationView?,
  bindings[17] as LottieAnimationView?,
  bindings[23] as LottieAnimationView?,
  bindings[10] as ConstraintLayout?,
  bindings[11] as TextView?,
  bindings[22] as View?,
  bindings[13] as TextView?,
  bindings[18] as LottieAnimationView?,
  bindings[4] as View?,
  bindings[15] as ViewLeaveReviewBinding?,
  bindings[12] as TextView?,
  bindings[14] as CustomButton?,
  bindings[9] as TextView?,
  bindings[8] as TextView?,
  bindings[19] as LottieAnimationView?,
  bindings[1] as LottieAnimationView?,
  bindings[3] as LinearLayout?,
  bindings[6] as LinearLayout?,
  bindings[7] as TextView?,
  bindings[20] as LottieAnimationView?,
  bindings[5] as TextView?
), LessonSummaryCallbacks.Listener, ResultClickCallbacks.Listener {

    /**
     * mapBindings walks the root and fills 25 slots: bound views by their tags, plain views
     * through sViewsWithIds, and the included layout at slot 15.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds)
    )

    // Bits: 1 appearance flow, 2 summary flow, 4 leave review binding, 8 successful, 16 view model, 32 initial bind
    private var mDirtyFlags: Long = -1

    /**
     * Root layout, taken from slot 0.
     */
    private val mboundView0: ConstraintLayout

    /**
     * Built in init with this binding as listener and id 1, and given to the leave-review view on
     * the first bind.
     */
    private val mCallback69: Function0<*>

    /**
     * Built with id 2 and set as the next button's click listener on the first bind.
     */
    private val mCallback70: View.OnClickListener

    init {
        // Clears the tags that mapBindings used to find each bound view.
        lessonSuccessAnimationView.setTag(null)

        lessonSuccessLevel.setTag(null)

        lessonSuccessCorrectAnswerTextView.setTag(null)

        lessonSuccessCorrectPercentageTextView.setTag(null)

        lessonSuccessEpisodeLayout.setTag(null)

        // Registers the included binding as a child so that rebinds and lifecycle changes reach
        // it.
        setContainedBinding(lessonSuccessLeaveReviewView)

        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)

        lessonSuccessLessonProgressTextView.setTag(null)

        lessonSuccessNextButton.setTag(null)

        lessonSuccessSuccessSubTitleTextView.setTag(null)

        lessonSuccessSuccessSubTitle2TextView.setTag(null)

        lessonSuccessSuccessTitle2.setTag(null)

        lessonSuccessFirstGroup.setTag(null)

        lessonSuccessSecondGroup.setTag(null)

        lessonSuccessTextView.setTag(null)

        lessonSuccessTitle.setTag(null)

        setRootTag(root)

        mCallback69 = LessonSummaryCallbacks(this, 1)
        mCallback70 = ResultClickCallbacks(this, 2)
        // Sets the flags to 32 so that the first executeBindings runs every branch, including the
        // one-time wiring.
        invalidateAll()
    }

    override fun setVariable(variableId: Int, o: Any?): Boolean {
        // Id 46 sets the successful flag and id 66 sets the view model; any other id is not
        // handled and returns false.
        when (variableId) { 46 -> setSuccessful(o as Boolean?); 66 -> setViewModel(o as LessonResultSummaryViewModel?); else -> return false }
        return true
    }

    /**
     * Called for local field 0, the appearance flow; only fieldId 0, a value change, marks bit 1.
     */
    fun onChangeAppearance(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        return true
    }

    /**
     * Called for local field 1, the summary flow, and marks bit 2.
     */
    fun onChangeResult(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2
        }
        return true
    }

    /**
     * Ignores position and forwards to the view model; it does nothing while no view model is set.
     */
    override fun onRetryClick(position: Int) {
        val viewModel = mViewModel
        viewModel?.onLeaveReviewClick()
    }

    override fun onContinueClick() {
        val viewModel = mViewModel
        viewModel?.onContinueClicked()
    }

    /**
     * Passes the lifecycle owner on so the included binding can observe with it as well.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        lessonSuccessLeaveReviewView.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Marks bit 8, which only the next-button enabled state reads.
     */
    override fun setSuccessful(successful: Boolean?) {
        mSuccessful = successful
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(46)
        super.requestRebind()
    }

    /**
     * Marks bit 16, which every branch that reads the view model or its flows checks.
     */
    override fun setViewModel(viewModel: LessonResultSummaryViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 16L
        }
        notifyPropertyChanged(66)
        super.requestRebind()
    }

    override fun executeBindings() {
        // Reads and resets the flags atomically, so changes made during this pass are kept for the
        // next one.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val successful = mSuccessful
        val viewModel = mViewModel
        // 0x28 is bit 8 or bit 32; a null successful unboxes to false.
        val successfulDirty = dirtyFlags and 0x28L
        val successfulValue = if (successfulDirty != 0L) safeUnbox(successful) else false
        // 0x33 covers appearance, summary, view model and the initial bind.
        val viewModelDirty = dirtyFlags and 0x33L
        var appearance: LessonResultAppearance? = null
        var summary: LessonResultSummary? = null
        var recommendedLevelTitle: String? = null
        var recommendedLevelSubTitle: String? = null
        var hintText: String? = null
        var isSuccessful = false
        if (viewModelDirty != 0L) {
            val appearanceFlow = viewModel?.appearance
            val summaryFlow = viewModel?.resultSummary
            // Re-registers both flows under local ids 0 and 1 so that their emissions come back
            // through onFieldChange; a null view model passes null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, appearanceFlow)
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, summaryFlow)
            appearance = appearanceFlow?.value
            summary = summaryFlow?.value
            isSuccessful = safeUnbox(summary?.isSuccessful)
            // 0x32 is summary, view model or initial bind; after an appearance-only change (bit 1)
            // these strings stay null and are not applied.
            if ((dirtyFlags and 0x32L) != 0L && summary != null) {
                recommendedLevelSubTitle = summary.recommendedLevelSubTitle
                hintText = summary.hintText
                recommendedLevelTitle = summary.recommendedLevelTitle
            }
        }
        // 0x31 is appearance, view model or initial bind; appearance must be non-null here, or the
        // !! throws NullPointerException.
        if ((dirtyFlags and 0x31L) != 0L) {
            val value = appearance!!
            // The three appearances that hide the first group use one animation resource, and
            // every other appearance uses the other one.
            lessonSuccessAnimationView.setAnimation(
                when (value) {
                    LessonResultAppearance.CORRECT_ANSWERS_WITHOUT_STARS,
                    LessonResultAppearance.PLACEMENT_TEST,
                    LessonResultAppearance.PA_EXAM -> 2131951617
                    else -> 2131951616
                }
            )
            lessonSuccessLevel.visibility = if (
                setOf(
                    LessonResultAppearance.PLACEMENT_TEST,
                    LessonResultAppearance.CORRECT_ANSWERS_WITH_STARS,
                    LessonResultAppearance.CORRECT_ANSWERS_WITHOUT_STARS,
                    LessonResultAppearance.PA_EXAM
                ).contains(value)
            ) View.VISIBLE else View.GONE
            lessonSuccessEpisodeLayout.visibility = when (value) {
                LessonResultAppearance.PLACEMENT_TEST,
                LessonResultAppearance.PA_EXAM -> View.VISIBLE
                else -> View.GONE
            }
            lessonSuccessSuccessSubTitleTextView.visibility =
                if (value == LessonResultAppearance.PLACEMENT_TEST) View.VISIBLE else View.GONE
            lessonSuccessSuccessSubTitle2TextView.visibility =
                if (value == LessonResultAppearance.PLACEMENT_TEST) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the space of this view in the layout; the animation
            // restarts on each pass that shows it.
            if (
                setOf(
                    LessonResultAppearance.SUBTITLE_WITH_GOALS_AND_STARS,
                    LessonResultAppearance.SUBTITLE_WITHOUT_GOALS_WITH_STARS,
                    LessonResultAppearance.CORRECT_ANSWERS_WITH_STARS
                ).contains(value)
            ) {
                lessonSuccessSuccessTitle2.visibility = View.VISIBLE
                lessonSuccessSuccessTitle2.playAnimation()
            } else {
                lessonSuccessSuccessTitle2.visibility = View.INVISIBLE
            }
            lessonSuccessFirstGroup.visibility = when (value) {
                LessonResultAppearance.CORRECT_ANSWERS_WITHOUT_STARS,
                LessonResultAppearance.PLACEMENT_TEST,
                LessonResultAppearance.PA_EXAM -> View.GONE
                else -> View.VISIBLE
            }
            lessonSuccessSecondGroup.visibility = if (
                setOf(
                    LessonResultAppearance.PLACEMENT_TEST,
                    LessonResultAppearance.SUBTITLE_WITH_GOALS_AND_STARS,
                    LessonResultAppearance.SUBTITLE_WITHOUT_GOALS_WITH_STARS
                ).contains(value)
            ) View.VISIBLE else View.GONE
            // Text and visibility are kept in step: only the two SUBTITLE appearances get a string
            // and are shown, and all others get an empty text and GONE.
            lessonSuccessTextView.text = when (value) {
                LessonResultAppearance.SUBTITLE_WITH_GOALS_AND_STARS ->
                    lessonSuccessTextView.context.getString(2132017708)
                LessonResultAppearance.SUBTITLE_WITHOUT_GOALS_WITH_STARS ->
                    lessonSuccessTextView.context.getString(2132017709)
                else -> ""
            }
            lessonSuccessTextView.visibility = if (
                value != LessonResultAppearance.SUBTITLE_WITH_GOALS_AND_STARS &&
                value != LessonResultAppearance.SUBTITLE_WITHOUT_GOALS_WITH_STARS
            ) View.GONE else View.VISIBLE
        }
        if ((dirtyFlags and 0x32L) != 0L) {
            // Needs a non-null summary whenever bit 2, 16 or 32 is set.
            val model = summary!!
            // Fills the format string with the correct and total answer counts, in that order.
            lessonSuccessCorrectAnswerTextView.text = lessonSuccessCorrectAnswerTextView.context.getString(
                2132017711,
                model.correctAnswers,
                model.totalAnswers
            )
            // The hint text goes through both adapters; a null hint comes from a missing summary.
            ViewUtils.setText(lessonSuccessCorrectPercentageTextView, hintText)
            TextViewUtils.bindHintText(lessonSuccessCorrectPercentageTextView, hintText)
            lessonSuccessLessonProgressTextView.text = lessonSuccessLessonProgressTextView.context.getString(
                2132017712,
                model.solutionPercentage
            )
            ViewUtils.setText(lessonSuccessSuccessSubTitleTextView, recommendedLevelSubTitle)
            // The second subtitle shows the level title, and the first subtitle shows the level
            // subtitle.
            ViewUtils.setText(lessonSuccessSuccessSubTitle2TextView, recommendedLevelTitle)
        }
        // Icon order: a recommended level always wins; otherwise PA_EXAM picks one of two
        // drawables by isSuccessful. For example, PA_EXAM with isSuccessful false and no level
        // takes the second; null leaves the current background unchanged.
        if (viewModelDirty != 0L) {
            val recommendedLevel = summary?.recommendedLevel
            val icon: Int? = if (recommendedLevel != null) {
                Level.fromValue(recommendedLevel).placementTestEvaluationIcon
            } else if (appearance == LessonResultAppearance.PA_EXAM && summary?.isSuccessful == true) {
                2131231364
            } else if (appearance == LessonResultAppearance.PA_EXAM && summary?.isSuccessful == false) {
                2131231363
            } else {
                null
            }
            if (icon != null) {
                lessonSuccessEpisodeLayout.background =
                    ContextResources.getDrawable(lessonSuccessEpisodeLayout.context, icon)
            }
            val context = lessonSuccessTitle.context
            // PA_EXAM titles depend on isSuccessful, which is false when the summary or its flag
            // is null.
            val titleRes = when (appearance!!) {
                LessonResultAppearance.PLACEMENT_TEST -> 2132017713
                LessonResultAppearance.PA_EXAM -> if (isSuccessful) 2132017511 else 2132017510
                else -> 2132017714
            }
            lessonSuccessTitle.text = context.getString(titleRes)
        }
        // Bit 32 is set only through invalidateAll, so listeners, assistant type and button text
        // are set once per full invalidation.
        if ((dirtyFlags and 0x20L) != 0L) {
            lessonSuccessLeaveReviewView.setAssistantType(VirtualAssistantType.BLUE)
            lessonSuccessLeaveReviewView.setOnButtonClick(mCallback69)
            lessonSuccessLeaveReviewView.setButtonText(root.resources.getString(2132017648))
            lessonSuccessNextButton.setOnClickListener(mCallback70)
        }
        // The next button is enabled only when successful is true; null counts as false.
        if (successfulDirty != 0L) {
            lessonSuccessNextButton.isEnabled = successfulValue
        }
        // Runs on every pass, whatever the bits are, so that the child's own pending changes are
        // applied too.
        lessonSuccessLeaveReviewView.executePendingBindings()
    }

    /**
     * Pending work in the included binding also counts, so the parent still schedules a pass for
     * it.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (lessonSuccessLeaveReviewView.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites the flags instead of OR-ing them; this still triggers every branch
            // because each mask contains 0x20.
            mDirtyFlags = 32L
        }
        lessonSuccessLeaveReviewView.invalidateAll()
        super.requestRebind()
    }

    /**
     * Local ids 0 and 1 are the two state flows and id 2 is the included leave-review binding,
     * which marks bit 4; other ids return false.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeAppearance(fieldId)
            }
            1 -> {
                return onChangeResult(fieldId)
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 4
                    }
                    return true
                }
            }
        }
        return false
    }

    companion object {

        /**
         * Says that slot 0 includes the layout view_leave_review, which mapBindings puts in slot
         * 15.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts

        private val sViewsWithIds: SparseIntArray

        init {
            // Sized to 25 to match the slot count passed to mapBindings.
            sIncludes = ViewDataBinding.IncludedLayouts(25)
            sIncludes.setIncludes(
                0,
                arrayOf(
                    "view_leave_review"
                ),
                intArrayOf(
                    15
                ),
                intArrayOf(
                    2131558743
                )
            )
            // Maps view ids without binding expressions to slots 16 to 24; the constructor passes
            // some of these slots to the base class.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(2131362992, 16)
            sViewsWithIds.put(2131362120, 17)
            sViewsWithIds.put(2131362351, 18)
            sViewsWithIds.put(2131362916, 19)
            sViewsWithIds.put(2131363123, 20)
            sViewsWithIds.put(2131362188, 21)
            sViewsWithIds.put(2131362257, 22)
            sViewsWithIds.put(2131362162, 23)
            sViewsWithIds.put(2131361859, 24)
        }
    }
}
