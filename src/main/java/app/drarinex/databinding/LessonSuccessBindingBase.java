// Data binding's generated base class for layout lesson_success: its views with ids and its two variables.
package app.drarinex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.xeropan.student.custom_view.button.CustomButton;
import lessonresult.LessonResultSummaryViewModel;

/**
 * Abstract, so only a subclass can be created and that subclass supplies the two setters. Each
 * public view field is final and assigned exactly once in the constructor, so a reference read
 * from it stays the same view for the binding's whole life.
 */
public abstract class LessonSuccessBindingBase extends ViewDataBinding {
    public final LottieAnimationView lessonSuccessAnimationView;
    public final LottieAnimationView lessonSuccessStar1;
    public final LottieAnimationView lessonSuccessStar2;
    public final ConstraintLayout lessonSuccessEpisodeLayout;
    public final TextView lessonSuccessCorrectAnswerTextView;
    public final View lessonSuccessDivider;
    public final TextView lessonSuccessCorrectPercentageTextView;
    public final LottieAnimationView lessonSuccessStar3;
    public final View lessonSuccessLevel;
    /**
     * This is an included layout's own binding, not a view: its avatar and button are reached
     * through it, and its variables go through its own setters.
     */
    public final ViewLeaveReviewBinding lessonSuccessLeaveReviewView;
    public final TextView lessonSuccessLessonProgressTextView;
    public final CustomButton lessonSuccessNextButton;
    public final TextView lessonSuccessSuccessSubTitleTextView;
    public final TextView lessonSuccessSuccessSubTitle2TextView;
    public final LottieAnimationView lessonSuccessPerfectScoreView;
    public final LottieAnimationView lessonSuccessSuccessTitle2;
    public final LinearLayout lessonSuccessFirstGroup;
    public final LinearLayout lessonSuccessSecondGroup;
    public final TextView lessonSuccessTextView;
    public final LottieAnimationView lessonSuccessConfettiView;
    public final TextView lessonSuccessTitle;
    /**
     * A boxed Boolean, so besides true and false it holds null until something stores a value.
     */
    protected Boolean mSuccessful;
    /**
     * Protected so the concrete subclass can store and read it; like mSuccessful it starts as
     * null.
     */
    protected LessonResultSummaryViewModel mViewModel;

    /**
     * Only stores views that the caller has already found; nothing is inflated or searched here.
     * Seven parameters are LottieAnimationView and seven are TextView, so two swapped neighbours
     * still compile but put the wrong view in a field. The 3 passed to super sizes
     * ViewDataBinding's table of observed local fields, so only indices 0 to 2 can be watched.
     */
    protected LessonSuccessBindingBase(DataBindingComponent bindingComponent, View root,
            LottieAnimationView lessonSuccessAnimationView, LottieAnimationView lessonSuccessStar1,
            LottieAnimationView lessonSuccessStar2, ConstraintLayout lessonSuccessEpisodeLayout,
            TextView lessonSuccessCorrectAnswerTextView, View lessonSuccessDivider,
            TextView lessonSuccessCorrectPercentageTextView, LottieAnimationView lessonSuccessStar3, View lessonSuccessLevel,
            ViewLeaveReviewBinding lessonSuccessLeaveReviewView, TextView lessonSuccessLessonProgressTextView,
            CustomButton lessonSuccessNextButton, TextView lessonSuccessSuccessSubTitleTextView,
            TextView lessonSuccessSuccessSubTitle2TextView, LottieAnimationView lessonSuccessPerfectScoreView,
            LottieAnimationView lessonSuccessSuccessTitle2, LinearLayout lessonSuccessFirstGroup,
            LinearLayout lessonSuccessSecondGroup, TextView lessonSuccessTextView, LottieAnimationView lessonSuccessConfettiView,
            TextView lessonSuccessTitle) {
        // Local fields 0 and 1 are the two state flows, 2 the included binding.
        super(bindingComponent, root, 3);
        this.lessonSuccessAnimationView = lessonSuccessAnimationView;
        this.lessonSuccessStar1 = lessonSuccessStar1;
        this.lessonSuccessStar2 = lessonSuccessStar2;
        this.lessonSuccessEpisodeLayout = lessonSuccessEpisodeLayout;
        this.lessonSuccessCorrectAnswerTextView = lessonSuccessCorrectAnswerTextView;
        this.lessonSuccessDivider = lessonSuccessDivider;
        this.lessonSuccessCorrectPercentageTextView = lessonSuccessCorrectPercentageTextView;
        this.lessonSuccessStar3 = lessonSuccessStar3;
        this.lessonSuccessLevel = lessonSuccessLevel;
        this.lessonSuccessLeaveReviewView = lessonSuccessLeaveReviewView;
        this.lessonSuccessLessonProgressTextView = lessonSuccessLessonProgressTextView;
        this.lessonSuccessNextButton = lessonSuccessNextButton;
        this.lessonSuccessSuccessSubTitleTextView = lessonSuccessSuccessSubTitleTextView;
        this.lessonSuccessSuccessSubTitle2TextView = lessonSuccessSuccessSubTitle2TextView;
        this.lessonSuccessPerfectScoreView = lessonSuccessPerfectScoreView;
        this.lessonSuccessSuccessTitle2 = lessonSuccessSuccessTitle2;
        this.lessonSuccessFirstGroup = lessonSuccessFirstGroup;
        this.lessonSuccessSecondGroup = lessonSuccessSecondGroup;
        this.lessonSuccessTextView = lessonSuccessTextView;
        this.lessonSuccessConfettiView = lessonSuccessConfettiView;
        this.lessonSuccessTitle = lessonSuccessTitle;
    }

    /**
     * Abstract; how a new value is kept and redrawn is left to the subclass.
     */
    public abstract void setSuccessful(Boolean successful);

    /**
     * Abstract like setSuccessful; a null view model is accepted by the signature.
     */
    public abstract void setViewModel(LessonResultSummaryViewModel viewModel);
}
