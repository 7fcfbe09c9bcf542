/*
 * Routes callbacks from tabs, window insets, the player, tasks and an SDK config update to one
 * owner, whose type depends on which callback is used. onConfigureTab titles the three practice
 * tabs from string resources. onApplyWindowInsets pads the given view vertically from the insets
 * and horizontally from owner's padding. The other methods each cast owner and forward one call,
 * and no state is kept.
 */
package app.dispatch

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import android.view.View

import com.appsflyer.internal.AFa1tSDK
import com.appsflyer.internal.AFf1mSDK
import com.appsflyer.internal.AFf1nSDK
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.xeropan.student.feature.dashboard.practice.PracticeFragment

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

import playback.ComponentHelper
import playback.PlayerCore

import player.PlayerEvents

import result.ResultAction

import androidx.media3.common.util.ListenerSet

class PracticeScreenCallback(@JvmField val owner: Any) : SynchronizationGuard.CriticalSection<Any?>, OnApplyWindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy,
    PlayerCore.Callback, ListenerSet.Event<Any>, OnSuccessListener<Any?>, AFf1mSDK {
    /**
     * Positions 0, 1 and 2 each get their own string resource, and any other position throws
     * IllegalArgumentException.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        val fragment = owner as PracticeFragment
        val string = when (i) {
            0 -> fragment.getString(2132017539)
            1 -> fragment.getString(2132017575)
            2 -> fragment.getString(2132017395)
            else -> throw IllegalArgumentException("Invalid practice pager tab position!")
        }
        tab.setText(string)
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val k = owner as View

        val insets = windowInsets.getInsets(519)

        // Only apply the top and bottom insets, keeping the side paddings
        view.setPadding(k.getPaddingLeft(), insets.top, k.getPaddingRight(), insets.bottom)

        // The insets are returned unchanged, so they are not consumed here.
        return windowInsets
    }

    override fun execute(): Any? {
        // Runs maintenance on owner and always returns null.
        StoreMaintenance.perform(owner as StoreMaintenance)
        return null
    }

    override fun invoke(o: Any) {
        // The listener receives the state read from the proxy's own owner, not from the proxy
        // itself.
        val j = owner as ComponentHelper.ListenerProxy
        (o as PlayerEvents.Listener).onStateChanged(ComponentHelper.stateOf(j.owner))
    }

    override fun onRemoteConfigUpdateFinished(sdk: AFf1nSDK?) {
        // The SDK object may be null and is passed on as it is.
        AFa1tSDK.c(owner as AFa1tSDK, sdk)
    }

    override fun onSuccess(o: Any?) {
        val j = owner as ResultAction
        j.invoke(o)
    }
}
