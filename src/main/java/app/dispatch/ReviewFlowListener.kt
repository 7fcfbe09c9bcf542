/*
 * Serves three unrelated callbacks through two untyped fields whose meaning depends on the method
 * called. For a Firebase component, manager is a library name and activity is a version extractor.
 * For a critical section, they are upload tasks and a transport target. After a review-info
 * request completes, they are the review manager and the activity that launches the review flow.
 */
package app.dispatch

import android.app.Activity
import android.content.Context

import tasks.TaskListener

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentContainer

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

import transport.TransportTarget

import com.google.firebase.platforminfo.LibraryVersionComponent
import versions.VersionInfo

class ReviewFlowListener(
    @JvmField val manager: Any,
    @JvmField val activity: Any,
) : SynchronizationGuard.CriticalSection<Any?>, OnCompleteListener<Any?>, ComponentFactory<Any?> {
    override fun create(w: ComponentContainer): Any? {
        val j1 = manager as String
        // The Context comes from the component container, so the extractor runs only when the
        // component is created.
        val s = (activity as LibraryVersionComponent.VersionExtractor<Context>).extract(w.get(Context::class.java))
        return VersionInfo(j1, s)
    }

    override fun execute(): Any? {
        return UploadTasks.runForContext(manager as UploadTasks, activity as TransportTarget)
    }

    override fun onComplete(task: Task<Any?>) {
        val l = manager as com.google.android.play.core.review.ReviewManager
        val a = activity as Activity
        // A failed or cancelled request is ignored, and no review flow is launched.
        if (task.isSuccessful) {
            val reviewInfo = task.result as ReviewInfo
            val request = l.launchReviewFlow(a, reviewInfo)
            // Completion of the launched flow is handled by a TaskListener built with code 12.
            request.addOnCompleteListener(TaskListener(12))
        }
    }

}
