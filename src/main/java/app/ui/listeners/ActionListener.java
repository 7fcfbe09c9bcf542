/*
 * Adapts one target object to several callback interfaces, including toolbar menu clicks, window
 * insets, Gson object construction, media listener events, and Play Services task outcomes. Each
 * callback method casts the target to the type it expects, so an instance is only usable for the
 * interface whose cast matches its target. The kind matters only in invoke(). The constructor that
 * takes an EventTime fixes kind at 3 and ignores the event time and timestamp.
 */
package app.ui.listeners;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.credentials.playservices.HiddenActivity;
import credentials.HiddenActivityFailure;
import androidx.media3.exoplayer.source.n_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.J_2;
import com.xeropan.student.feature.classroom.parent.ClassroomActivity;

import functional.ResultHandler;
import androidx.core.graphics.Insets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import androidx.media3.common.Player;
import androidx.media3.common.PlaybackParameters;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import androidx.media3.common.util.ListenerSet;

/** Forwards each callback to the target object; the kind selects the behaviour where a callback is shared. */
public final class ActionListener implements Toolbar.OnMenuItemClickListener, OnApplyWindowInsetsListener, ListenerSet.Event, n_2.a_2, OnSuccessListener, OnFailureListener, OnCompleteListener, ObjectConstructor {
    public final int kind;
    public final Object target;

    /**
     * eventInfo and time are not stored. Kind 3 sends invoke() to its default branch.
     */
    public ActionListener(AnalyticsListener.EventTime eventInfo, Object obj, long time) {
        this.kind = 3;
        this.target = obj;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(android.view.MenuItem menuItem) {
        // Requires the target to be a ClassroomActivity. Returning true marks the click as
        // handled.
        ClassroomActivity classroomActivity = (ClassroomActivity) this.target;
        int stability = ClassroomActivity.stability;
        classroomActivity.getViewModel().onToolbarMenuClicked();
        return true;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        View targetView = (View) this.target;
        Insets values = windowInsets.getInsets(1);
        view.setPadding(targetView.getPaddingLeft(), values.top, targetView.getPaddingRight(), targetView.getPaddingBottom());
        // The insets are returned unconsumed, so they still reach child views.
        return windowInsets;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        // Creates an instance of the target class through Gson's UnsafeAllocator without running a
        // constructor. Any failure is rethrown as a RuntimeException that names the class.
        Class cls = (Class) this.target;
        try {
            return UnsafeAllocator.INSTANCE.newInstance(cls);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        switch (this.kind) {
            // Notifies a Player.Listener of the playback parameters held as the target.
            case 2:
                PlaybackParameters playbackSpeed = (PlaybackParameters) this.target;
                ((Player.Listener) obj).onPlaybackParametersChanged(playbackSpeed);
                return;
            // Only calls getClass() on the listener, which throws NullPointerException if it is
            // null. Nothing else is dispatched.
            default:
                ((AnalyticsListener) obj).getClass();
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        J_2.a((Intent) this.target);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        // Requires the target to be a HiddenActivity and hands the exception to the shared failure
        // reporter.
        HiddenActivityFailure.report((HiddenActivity) this.target, exc);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        ((ResultHandler) this.target).invoke(obj);
    }

    public ActionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
