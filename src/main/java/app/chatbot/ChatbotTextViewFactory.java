/*
 * Supplies the TextViews a ViewSwitcher swaps between, each styled for the chatbot screen with a
 * font, a color and a text size taken from app resources. The fragment must be attached when
 * makeView runs, because requireContext is called on it twice.
 */
package app.chatbot;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class ChatbotTextViewFactory implements ViewSwitcher.ViewFactory {
    public final ChatbotFragment fragment;

    public ChatbotTextViewFactory(ChatbotFragment chatbotFragment) {
        this.fragment = chatbotFragment;
    }

    @Override // android.widget.ViewSwitcher.ViewFactory
    public final View makeView() {
        int marker = ChatbotFragment.MARKER;
        ChatbotFragment chatbotFragment = this.fragment;
        TextView textView = new TextView(chatbotFragment.requireContext());
        Typeface font = ResourcesCompat.getFont(textView.getContext(), 2131296263);
        // getTypeface can return null, hence the fallback to style 0, which is Typeface.NORMAL.
        Typeface typeface = textView.getTypeface();
        // Keeps the current text style while switching to the custom font
        textView.setTypeface(Typeface.create(font, typeface != null ? typeface.getStyle() : 0));
        textView.setTextColor(ContextCompat.getColor(chatbotFragment.requireContext(), 2131099842));
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimension(2131166076));
        return textView;
    }
}
