// Data binding's generated binding for layout view_leave_review: the assistant avatar and the leave-review button.
package app.drarinex.databinding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import assistant.VirtualAssistantType;
import kotlin.jvm.functions.Function0;

/**
 * Each of the three variables owns one dirty bit. A setter stores its value, sets its bit and asks
 * for a rebind, and executeBindings later updates only the views whose bits are set.
 */
public class ViewLeaveReviewBinding extends ViewDataBinding {
    public final View leaveReviewAssistant;
    public final Button leaveReviewButton;
    /**
     * These three fields start null and hold the latest values until executeBindings applies them.
     */
    private VirtualAssistantType mAssistantType;
    private Function0<?> mOnButtonClick;
    private String mButtonText;
    // Bits: 1 assistantType, 2 onButtonClick, 4 buttonText
    private long mDirtyFlags = 7L;

    public ViewLeaveReviewBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 3 slots from the tagged views under root, and the private
        // constructor takes the avatar and the button from slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ViewLeaveReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because none of the variables is observable. Clearing the tags
        // removes the markers mapBindings used to find the views, and setRootTag links root back
        // to this binding.
        super(bindingComponent, root, 0);
        leaveReviewAssistant = (View) bindings[1];
        leaveReviewButton = (Button) bindings[2];
        root.setTag(null);
        leaveReviewAssistant.setTag(null);
        leaveReviewButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setAssistantType(VirtualAssistantType assistantType) {
        mAssistantType = assistantType;
        dirty(1L);
    }

    public void setOnButtonClick(Function0<?> onButtonClick) {
        mOnButtonClick = onButtonClick;
        dirty(2L);
    }

    public void setButtonText(String buttonText) {
        mButtonText = buttonText;
        dirty(4L);
    }

    /**
     * The flag is ORed under the same lock that executeBindings uses to read and clear the flags,
     * so bits set from another thread are not lost. requestRebind is called outside the lock.
     */
    private void dirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable id is handled, so a generic setVariable call changes nothing here; only the
        // typed setters update this binding.
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty(7L);
    }

    @Override
    public boolean hasPendingBindings() {
        // True from a setter call until the next executeBindings clears every bit.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed in one locked step. A setter that runs while the views
        // are being updated therefore sets a fresh bit and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // A null type skips the update, so the previous background stays; for example,
        // setAssistantType(null) after a typed value keeps that value's colour.
        if ((dirtyFlags & 1L) != 0L && mAssistantType != null) {
            leaveReviewAssistant.setBackgroundColor(mAssistantType.getColor());
        }
        if ((dirtyFlags & 2L) != 0L) {
            // Copied to a local, so the listener calls the function set at bind time. A null
            // function removes the click listener.
            Function0<?> onButtonClick = mOnButtonClick;
            leaveReviewButton.setOnClickListener(onButtonClick == null ? null : v -> onButtonClick.invoke());
        }
        if ((dirtyFlags & 4L) != 0L) {
            // A null text is passed to the button unchanged.
            leaveReviewButton.setText(mButtonText);
        }
    }
}
