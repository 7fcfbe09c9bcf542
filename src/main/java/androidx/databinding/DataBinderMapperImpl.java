// The app's layout-to-binding table, as data binding generates it; DataBindingUtil (stubs/) asks it for each binding layout.
package androidx.databinding;

import android.view.View;
import app.drarinex.databinding.LessonSuccessBinding;
import app.drarinex.databinding.ViewLeaveReviewBinding;
import com.xeropan.student.R;

/**
 * Lookups go by layout id, so every layout that uses a binding class needs a case here, or
 * getDataBinder throws for it.
 */
public class DataBinderMapperImpl {
    /**
     * Builds a new binding over the already inflated view on each call; the case labels have to be
     * compile-time constant layout ids for the switch to compile.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.lesson_success: return new LessonSuccessBinding(component, view);
            case R.layout.view_leave_review: return new ViewLeaveReviewBinding(component, view);
            case R.layout.streak_chart: return new databinding.StreakChartBinding(component, view);
            case R.layout.streak_badge: return new databinding.StreakBadgeBinding(component, view);
            case R.layout.streak_card: return new databinding.StreakCardBinding(component, view);
            // These chat rows are built by ChatBinding subclasses, whose constructors look up each
            // view by id and throw if the layout lacks one.
            case R.layout.item_bot_message: return new app.databinding.ItemBotMessageBinding(component, view);
            case R.layout.item_bot_image: return new app.databinding.ItemBotImageBinding(component, view);
            case R.layout.item_message_feedback: return new app.databinding.ItemMessageFeedbackBinding(component, view);
            case R.layout.item_typing: return new app.databinding.ItemTypingBinding(component, view);
            case R.layout.item_loading: return new app.databinding.ItemLoadingBinding(component, view);
            case R.layout.item_round_image: return new app.databinding.ItemRoundImageBinding(component, view);
            case R.layout.item_bot_audio_message: return new app.databinding.ItemBotAudioMessageBinding(component, view);
            case R.layout.chatbot_container: return new app.drarinex.databinding.ChatbotContainerBinding(component, view);
            case R.layout.chatbot_help: return new databinding.ChatbotHelpBinding(component, view);
            case R.layout.memory_item: return new app.databinding.MemoryItemBinding(component, view);
            // Three layouts, classroom_menu_item, youtube_chooser_item and debug_lesson_item, all
            // map to TextRowBinding, so they are bound the same way.
            case R.layout.classroom_menu_item: return new databinding.TextRowBinding(component, view);
            case R.layout.youtube_chooser_item: return new databinding.TextRowBinding(component, view);
            case R.layout.third_party_login_item: return new app.drarinex.databinding.ThirdPartyLoginItemBinding(component, view);
            case R.layout.settings_item: return new databinding.SettingsItemBinding(component, view);
            case R.layout.options_item: return new databinding.OptionsItemBinding(component, view);
            case R.layout.settings_auth: return new databinding.SettingsAuthBinding(component, view);
            case R.layout.settings_logout: return new databinding.SettingsLogoutBinding(component, view);
            case R.layout.settings_user_id: return new databinding.SettingsUserIdBinding(component, view);
            case R.layout.answer_item: return new databinding.AnswerItemBinding(component, view);
            case R.layout.debug_lesson_item: return new databinding.TextRowBinding(component, view);
            // An unknown id throws with the layout's resource name, and getResourceName itself
            // throws Resources.NotFoundException if the id is not a resource at all.
            default: throw new IllegalArgumentException("No binding for layout " + view.getResources().getResourceName(layoutId));
        }
    }
}
