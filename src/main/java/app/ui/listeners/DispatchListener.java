/*
 * Adapts one target object to several callback interfaces: tab configuration, media listener
 * events, track info creation, fragment results, task failures and toolbar menu clicks. Each
 * method casts the target to its own expected type, so an instance only works for the interface
 * that matches its target. The kind drives the branches in onMenuItemClick() and invoke(). The
 * EventTime constructor stores the kind and target and ignores the event time.
 */
package app.ui.listeners;

import analytics.PlaybackListener;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.credentials.playservices.HiddenActivity;
import credentials.HiddenActivityFailure;
import androidx.fragment.app.FragmentResultListener;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.xeropan.student.feature.billing.sales.SalesFragment;
import com.xeropan.student.feature.classroom.parent.ClassroomActivity;
import com.xeropan.student.feature.onboarding.onboarding_sales.OnboardingSalesFragment;

import androidx.media3.exoplayer.DecoderCounters;

import kotlin.jvm.functions.Function2;

import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.VideoSize;

import selection.TrackSelector;

import androidx.media3.common.text.CueGroup;

import androidx.media3.common.util.ListenerSet;

/* Forwards each callback to the target object; the kind selects the behaviour where a callback is shared. */
public final class DispatchListener implements TabLayoutMediator.TabConfigurationStrategy, ListenerSet.Event, TrackSelector.TrackInfo.Factory, FragmentResultListener, OnFailureListener, Toolbar.OnMenuItemClickListener {
    /**
     * Chooses the branch in onMenuItemClick() and invoke(); any value not listed falls to the default branch, so
     * the target must match that branch's cast or a ClassCastException is thrown.
     */
    public final int kind;
    /**
     * Its required type depends on which callback is used and, for the shared ones, on kind.
     */
    public final Object target;

    /**
     * eventInfo is not stored, and only kind and target are kept.
     */
    public DispatchListener(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventInfo, Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // selection.TrackSelector.TrackInfo.Factory
    public ImmutableCollection create(int index, TrackGroup trackGroup, int[] support) {
        TrackSelector.Parameters parameters = (TrackSelector.Parameters) this.target;
        ImmutableList.Builder builder = new ImmutableList.Builder();
        for (int track = 0; track < trackGroup.length; track++) {
            builder.add(new TrackSelector.TrackEntry(index, trackGroup, track, parameters, support[track]));
        }
        return builder.build();
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Delegates tab setup to a static helper on the activity, passing the tab and its
        // position.
        ClassroomActivity.configureTab((ClassroomActivity) this.target, tab, position);
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(android.view.MenuItem menuItem) {
        // Kind 7 targets an onboarding sales fragment and every other kind targets a sales
        // fragment. Both branches report the click as handled.
        switch (this.kind) {
            case 7:
                ((OnboardingSalesFragment) this.target).getViewModel().onMenuItemClicked();
                return true;
            default:
                ((SalesFragment) this.target).getViewModel().onMenuItemClicked();
                return true;
        }
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        ((Function2) this.target).invoke(str, bundle);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        // Kind 1 sends cues to a Player.Listener, kind 2 sends decoder counters, and any other
        // kind sends a video size. Both of the last two go to a PlaybackListener.
        switch (this.kind) {
            case 1:
                CueGroup cues = (CueGroup) this.target;
                ((Player.Listener) obj).onCues(cues);
                return;
            case 2:
                DecoderCounters decoderStats = (DecoderCounters) this.target;
                ((PlaybackListener) obj).onDecoderStats(decoderStats);
                return;
            default:
                VideoSize videoFrame = (VideoSize) this.target;
                ((PlaybackListener) obj).onVideoFrame(videoFrame);
                int width = videoFrame.width;
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        // Requires the target to be a HiddenActivity and passes the exception to the shared
        // failure reporter.
        HiddenActivityFailure.report((HiddenActivity) this.target, exc);
    }

    public DispatchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
