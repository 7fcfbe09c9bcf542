/*
 * Runs one fixed action on its payload, chosen by the index fixed at construction. The actions
 * include releasing an audio sink, requesting a new layout, reporting a failed password-creation
 * launch, showing the soft keyboard and setting a flag. Each branch casts the payload to the type
 * its index expects and returns nothing. The object can therefore be posted to a handler or view
 * so that the action runs later on that thread.
 */
@file:Suppress("INVISIBLE_REFERENCE") // the credentials controllers are Kotlin-internal in their library
package app.dispatch3

import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.e0_2
import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController
import credentials.callbackOf
import androidx.media3.exoplayer.audio.DefaultAudioSink

import com.appsflyer.AFLogger
import com.appsflyer.internal.AFg1gSDK
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.search.SearchView
import com.google.android.material.textfield.TextInputLayout
import com.xeropan.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment

import androidx.core.content.ContextCompat

import java.util.concurrent.atomic.AtomicBoolean

// Runnable whose action is selected by [index]; [payload] is the object it acts on.
class CodedRunnable(@JvmField val payload: Any, @JvmField val index: Int) : Runnable {
    public override fun run() {
        when (index) {
            // Calls the fragment class's static runPendingUpdate with the fragment as its
            // argument.
            0 -> { LessonItemContainerFragment.runPendingUpdate(payload as LessonItemContainerFragment) }
            1 -> { (payload as DefaultAudioSink).release() }
            2 -> { (payload as CarouselLayoutManager).requestLayout() }
            3 -> { com.facebook.internal.a_2.u(payload as com.facebook.internal.a_2) }
            4 -> { androidx.activity.h_2.a(payload as androidx.activity.h_2) }
            5 -> { (payload as e0_2).d(false) }
            6 -> {
                // If the controller has no callback, this throws
                // UninitializedPropertyAccessException instead of reporting the error.
                val callback = callbackOf(payload as CredentialProviderCreatePasswordController)
                    ?: throw UninitializedPropertyAccessException("lateinit property callback has not been initialized")
                // Reports the failure as a CreateCredentialUnknownException whose message hints
                // that the context must be Activity-based.
                callback.onError(
                    CreateCredentialUnknownException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.")
                )
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                AFLogger.a(payload as Array<AFg1gSDK>)
            }
            8 -> {
                val view = payload as View
                // The !! throws if no input method
                // service is returned for the view's context.
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            9 -> { (payload as SearchView).requestFocusAndShowKeyboard() }
            // editText!! throws if the layout holds no edit text; otherwise only that child view
            // requests a new layout.
            10 -> { (payload as TextInputLayout).editText!!.requestLayout() }
            else -> { (payload as AtomicBoolean).set(true) }
        }
    }
}
