/*
 * Adapts one owner object, and for some callbacks an int selector, to eight callback interfaces
 * from media, Firebase, fragment and task libraries. Each method casts owner to the one type it
 * expects and forwards the call, so an adapter registered for the wrong callback throws
 * ClassCastException. kind is set at construction and is read only by onFragmentResult, which
 * treats 2 as the practice screen and any other value as the flash-card pager, and by invoke,
 * which treats 3 as a ComponentHelper notification and any other value as a list-change event.
 * Nothing changes after construction, and no call order is required.
 */
package app.dispatch

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentResultListener
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import bridge.LazyProvider
import callbacks.Callback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.firebase.messaging.L_2
import com.xeropan.student.feature.dashboard.learning.flash_card.FlashCardsPagerFragment
import com.xeropan.student.feature.dashboard.practice.PracticeFragment
import com.xeropan.student.model.learning.expression.Expression
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentContainer
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import playback.ComponentHelper
import player.PlayerEvents
import registry.ComponentTable
import store.EventStore
import androidx.media3.common.util.ListenerSet

/**
 * kind is read only by onFragmentResult and execute. The other methods ignore it and cast owner to their own type.
 */
class CallbackAdapter(
    @JvmField val owner: Any,
    @JvmField val kind: Int,
) : SynchronizationGuard.CriticalSection<Any?>, Deferred.DeferredHandler<Any?>, FragmentResultListener, ListenerSet.Event<Any>,
    Callback, ComponentFactory<Any?>,
    OnCompleteListener<Any?>, OnSuccessListener<Any?> {
    /**
     * Casts owner to Format and o to e_2, so both must have those types or the call throws; the
     * result is always 0 or 1.
     */
    fun a(o: Any?): Int {
        val k = owner as androidx.media3.common.Format
        val e = o as androidx.media3.exoplayer.mediacodec.e_2
        val t = e.b
        // c and d are checked only after e.b matches the format's MIME type or its alternative. The result is 1
        // only when both also hold, otherwise 0.
        if (t == k.sampleMimeType || t == MediaCodecUtil.getAlternativeCodecMimeType(k)) {
            return if (e.c(k, false) && e.d(k)) 1 else 0
        }
        return 0
    }

    /**
     * Passes owner and the provider, which must be a LazyProvider, to ComponentTable; kind is not
     * read.
     */
    override fun handle(a: Provider<Any?>) {
        ComponentTable.onDeferredReady(owner as ComponentTable, a as LazyProvider)
    }

    override fun onFragmentResult(s: String, bundle: Bundle) {
        // Select the handler based on kind.
        when (kind) {
            // getBoolean yields false when the key is absent, so a result without the flag calls
            // setCanShowOverlay(false).
            2 -> {
                val k = owner as PracticeFragment
                k.viewModel().setCanShowOverlay(bundle.getBoolean("CAN_SHOW_OVERLAY_BUNDLE_KEY"))
            }
            else -> {
                val k = owner as FlashCardsPagerFragment
                // From API 33 the lookup goes through BundleCompat. Below that, the deprecated untyped
                // getParcelable is used.
                val expression = if (Build.VERSION.SDK_INT >= 33) {
                    androidx.core.os.BundleCompat.getParcelable(bundle, "expression", Expression::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("expression") as? Expression
                }
            
                // A missing key or a value of another type leaves expression null, and the view
                // model is then not called.
                expression?.let {
                    k.viewModel().onExpressionSelected(it)
                }
            }
        }
    }

    override fun create(w: ComponentContainer): Any? {
        // A new registrar is built on every call, and the factory of the first component it lists
        // does the work; owner and kind are not used.
        return FirebaseMessagingRegistrar().components[0].factory.create(w)
    }

    override fun execute(): Any? {
        return (owner as EventStore).fetch()
    }

    override fun invoke(o: Any) {
        // Select the handler based on kind.
        when (kind) {
            3 -> {
                ComponentHelper.notifyListener(owner as ComponentHelper, o as PlayerEvents.Listener)
            }
            else -> {
                // Any kind other than 3 treats owner as the list of items and gives that same list
                // to each listener.
                val k = owner as List<*>
                (o as PlayerEvents.Listener).onItemsChanged(k)
            }
        }
    }

    /**
     * Calls b on owner whether the task succeeded, failed or was cancelled; the task itself is
     * never read.
     */
    override fun onComplete(task: Task<Any?>) {
        (owner as L_2.a_2).b()
    }

    /**
     * The success value, which may be null, is passed on unchanged.
     */
    override fun onSuccess(o: Any?) {
        (owner as ResultCallback).invoke(o)
    }
}
