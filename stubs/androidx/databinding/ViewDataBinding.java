// Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime, not in this build): base of the generated-style bindings.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public abstract class ViewDataBinding {
    private static final WeakHashMap<View, WeakReference<ViewDataBinding>> BINDINGS = new WeakHashMap<>();
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    /** An observed value (a Flow) of one local field; collects while the lifecycle owner is started. */
    interface FieldListener {
        Object getTarget();

        void setLifecycleOwner(LifecycleOwner owner);

        void unregister();
    }

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final FieldListener[] mLocalFieldObservers;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private boolean mInRegisterObserver;
    /**
     * The library's rebind runnable waits for the root to be attached to a window before it binds.
     * In this stub, RootHold's callbacks do nothing, so a rebind runs whether or not the root is
     * attached.
     */
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };
    private final LifecycleEventObserver mOnStartListener = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) executePendingBindings();
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
        mLocalFieldObservers = new FieldListener[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) return;
        if (mLifecycleOwner != null) mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        for (FieldListener listener : mLocalFieldObservers) {
            if (listener != null) listener.setLifecycleOwner(lifecycleOwner);
        }
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Runs this binding's pending bindings now, on the UI thread. */
    public void executePendingBindings() {
        // The library's executePendingBindings hands off to the containing binding when there is
        // one. This stub always runs this binding's own bindings instead.
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) return;
        mIsExecutingPendingBindings = true;
        executeBindings();
        mIsExecutingPendingBindings = false;
    }

    /** Schedules executePendingBindings on the UI thread, or on start when the owner is not started yet. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (mLifecycleOwner != null
                && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        // Here the rebind is posted to the main looper's handler, whereas the library schedules it
        // as a Choreographer frame callback on newer API levels.
        UI_HANDLER.post(mRebindRunnable);
    }

    protected void notifyPropertyChanged(int fieldId) {
        // No property-change callbacks are registered on bindings here.
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) included.mContainingBinding = this;
    }

    protected void setRootTag(View view) {
        BINDINGS.put(view, new WeakReference<>(this));
        view.addOnAttachStateChangeListener(new RootHold(this));
    }

    /** Held by the root view, so that a view keeps its binding for as long as the view lives. */
    private static final class RootHold implements View.OnAttachStateChangeListener {
        private final ViewDataBinding binding;

        RootHold(ViewDataBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onViewAttachedToWindow(View view) {
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
        }
    }

    static ViewDataBinding getBinding(View view) {
        WeakReference<ViewDataBinding> ref = view == null ? null : BINDINGS.get(view);
        return ref == null ? null : ref.get();
    }

    void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mInRegisterObserver) return;
        if (onFieldChange(localFieldId, object, fieldId)) requestRebind();
    }

    /** Registers listener for observable in slot localFieldId; false when that observable is already registered. */
    boolean updateRegistration(int localFieldId, Object observable, FieldListener listener) {
        FieldListener old = mLocalFieldObservers[localFieldId];
        if (old != null && old.getTarget() == observable) return false;
        if (old != null) old.unregister();
        mLocalFieldObservers[localFieldId] = observable == null ? null : listener;
        if (observable != null) {
            mInRegisterObserver = true;
            try {
                listener.setLifecycleOwner(mLifecycleOwner);
            } finally {
                mInRegisterObserver = false;
            }
        }
        return old != null || observable != null;
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    /** Views of a binding layout by slot: tags "layout/<name>_<n>" (root) and "binding_<n>", ids by viewsWithIds, includes by name. */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) return;
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        int indexInIncludes = -1;
        boolean isBound = false;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = parseIndex(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith("binding_")) {
            index = parseIndex(tag, "binding_".length());
        }
        if (index >= 0) {
            if (bindings[index] == null) bindings[index] = view;
            indexInIncludes = includes == null ? -1 : index;
            isBound = true;
        }
        if (!isBound && view.getId() > 0 && viewsWithIds != null) {
            int idIndex = viewsWithIds.get(view.getId(), -1);
            if (idIndex >= 0 && bindings[idIndex] == null) bindings[idIndex] = view;
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = indexInIncludes >= 0 ? findInclude(child, includes, indexInIncludes) : -1;
            if (include >= 0) {
                bindings[includes.indexes[indexInIncludes][include]] = DataBindingUtil.bind(bindingComponent, child,
                        includes.layoutIds[indexInIncludes][include]);
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static int findInclude(View child, IncludedLayouts includes, int indexInIncludes) {
        String[] layouts = includes.layouts[indexInIncludes];
        if (!(child.getTag() instanceof String) || layouts == null) return -1;
        String tag = (String) child.getTag();
        int slash = tag.indexOf('/');
        if (!tag.startsWith("layout") || !tag.endsWith("_0") || slash < 0) return -1;
        String name = tag.substring(slash + 1, tag.length() - 2);
        // The library searches from the entry after its last match, so repeated includes of one
        // layout fill successive slots. This stub always searches from the first entry, so each
        // repeat gets the first match's slot.
        for (int i = 0; i < layouts.length; i++) {
            if (layouts[i].equals(name)) return i;
        }
        return -1;
    }

    private static int parseIndex(String tag, int start) {
        try {
            return start > 0 && start < tag.length() ? Integer.parseInt(tag.substring(start)) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The layouts included in each bound view group: their names, binding slots and layout ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
