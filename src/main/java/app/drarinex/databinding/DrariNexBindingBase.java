// Data binding's generated base class for layout drari_nex: its views with ids and its two variables.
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

public abstract class DrariNexBindingBase extends ViewDataBinding {
    public final LottieAnimationView drariNexAnimationView;
    public final LottieAnimationView drariNexStar1;
    public final LottieAnimationView drariNexStar2;
    public final ConstraintLayout drariNexEpisodeLayout;
    public final TextView drariNexCorrectAnswerTextView;
    public final View lessonSuccessDivider;
    public final TextView drariNexCorrectPercentageTextView;
    public final LottieAnimationView drariNexStar3;
    public final View lessonSuccessLevel;
    public final ViewLeaveReviewBinding drariNexLeaveReviewView;
    public final TextView drariNexLessonProgressTextView;
    public final CustomButton drariNexNextButton;
    public final TextView drariNexSuccessSubTitleTextView;
    public final TextView drariNexSuccessSubTitle2TextView;
    public final LottieAnimationView drariNexPerfectScoreView;
    public final LottieAnimationView drariNexSuccessTitle2;
    public final LinearLayout lessonSuccessFirstGroup;
    public final LinearLayout lessonSuccessSecondGroup;
    public final TextView drariNexTextView;
    public final LottieAnimationView drariNexConfettiView;
    public final TextView drariNexTitle;
    protected Boolean mSuccessful;
    protected LessonResultSummaryViewModel mViewModel;

    protected DrariNexBindingBase(DataBindingComponent bindingComponent, View root,
            LottieAnimationView drariNexAnimationView, LottieAnimationView drariNexStar1,
            LottieAnimationView drariNexStar2, ConstraintLayout drariNexEpisodeLayout,
            TextView drariNexCorrectAnswerTextView, View lessonSuccessDivider,
            TextView drariNexCorrectPercentageTextView, LottieAnimationView drariNexStar3, View lessonSuccessLevel,
            ViewLeaveReviewBinding drariNexLeaveReviewView, TextView drariNexLessonProgressTextView,
            CustomButton drariNexNextButton, TextView drariNexSuccessSubTitleTextView,
            TextView drariNexSuccessSubTitle2TextView, LottieAnimationView drariNexPerfectScoreView,
            LottieAnimationView drariNexSuccessTitle2, LinearLayout lessonSuccessFirstGroup,
            LinearLayout lessonSuccessSecondGroup, TextView drariNexTextView, LottieAnimationView drariNexConfettiView,
            TextView drariNexTitle) {
        // Local fields 0 and 1 are the two state flows, 2 the included binding.
        super(bindingComponent, root, 3);
        this.drariNexAnimationView = drariNexAnimationView;
        this.drariNexStar1 = drariNexStar1;
        this.drariNexStar2 = drariNexStar2;
        this.drariNexEpisodeLayout = drariNexEpisodeLayout;
        this.drariNexCorrectAnswerTextView = drariNexCorrectAnswerTextView;
        this.lessonSuccessDivider = lessonSuccessDivider;
        this.drariNexCorrectPercentageTextView = drariNexCorrectPercentageTextView;
        this.drariNexStar3 = drariNexStar3;
        this.lessonSuccessLevel = lessonSuccessLevel;
        this.drariNexLeaveReviewView = drariNexLeaveReviewView;
        this.drariNexLessonProgressTextView = drariNexLessonProgressTextView;
        this.drariNexNextButton = drariNexNextButton;
        this.drariNexSuccessSubTitleTextView = drariNexSuccessSubTitleTextView;
        this.drariNexSuccessSubTitle2TextView = drariNexSuccessSubTitle2TextView;
        this.drariNexPerfectScoreView = drariNexPerfectScoreView;
        this.drariNexSuccessTitle2 = drariNexSuccessTitle2;
        this.lessonSuccessFirstGroup = lessonSuccessFirstGroup;
        this.lessonSuccessSecondGroup = lessonSuccessSecondGroup;
        this.drariNexTextView = drariNexTextView;
        this.drariNexConfettiView = drariNexConfettiView;
        this.drariNexTitle = drariNexTitle;
    }

    public abstract void setSuccessful(Boolean successful);

    public abstract void setViewModel(LessonResultSummaryViewModel viewModel);
}
