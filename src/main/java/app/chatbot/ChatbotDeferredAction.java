/*
 * Bundles seven unrelated deferred actions behind one Function0, chosen by kind, each casting
 * target to the type its branch needs. Three branches act and return Unit: showing an overlay,
 * signalling that a WebChromeClient custom view was hidden, and restoring a view's full opacity.
 * The others compute and return a value, such as a URL string, an ItemTouchHelper for
 * drag-and-drop, or results delegated to Task and WordPuzzleFragment. Kinds 6 and above all take
 * the opacity branch.
 */
package app.chatbot;

import app.drarinex.databinding.ChatbotLayoutBinding;

import android.view.View;
import android.webkit.WebChromeClient;

import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment;
import com.xeropan.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment;
import com.xeropan.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropItemCallback;
import com.xeropan.student.feature.dashboard.learning.exercise.word_puzzle.WordPuzzleFragment;
import com.xeropan.student.feature.web_view.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tasks.Task;

public final class ChatbotDeferredAction implements Function0 {
    public final int kind;

    public final Object target;

    public ChatbotDeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ChatbotLayoutBinding binding = (ChatbotLayoutBinding) this.target;
                int marker = ChatbotFragment.MARKER;
                binding.overlayView.setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            case 1:
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                int activityMarker = WebViewActivity.MARKER;
                return "https://" + webViewActivity.getResources().getString(2132017241);
            case 2:
                return Task.lazyValue((Task) this.target);
            case 3:
                DragAndDropFragment dragAndDropFragment = (DragAndDropFragment) this.target;
                // Each call builds a new ItemTouchHelper whose callback is given the fragment's
                // view model.
                return new androidx.recyclerview.widget.ItemTouchHelper(new DragAndDropItemCallback(dragAndDropFragment.getViewModel()));
            case 4:
                ((WebChromeClient.CustomViewCallback) this.target).onCustomViewHidden();
                return Unit.INSTANCE;
            case 5:
                WordPuzzleFragment wordPuzzleFragment = (WordPuzzleFragment) this.target;
                return WordPuzzleFragment.lazyInit(wordPuzzleFragment);
            default:
                ((View) this.target).setAlpha(1.0f);
                return Unit.INSTANCE;
        }
    }
}
