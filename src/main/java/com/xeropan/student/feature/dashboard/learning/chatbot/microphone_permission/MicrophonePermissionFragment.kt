/*
 * Requests RECORD_AUDIO when first created. It posts the answer as a Boolean under RESULT to the
 * parent fragment manager, then removes itself.
 */
package com.xeropan.student.feature.dashboard.learning.chatbot.microphone_permission

import android.Manifest
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import app.base.errors.BaseViewModelImpl
import com.xeropan.student.architecture.Navigator
import com.xeropan.student.architecture.base.BaseFragment
import events.EventBus

/** Asks for the microphone, hands whether it was granted back under RESULT, and goes. */
class MicrophonePermissionFragment : BaseFragment() {
    lateinit var navigator: Navigator
    lateinit var eventBus: EventBus
    lateinit var presenter: BaseViewModelImpl

    /**
     * Registered as a field initializer, before the fragment is created, as the Activity Result
     * API requires.
     */
    private val request = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        parentFragmentManager.setFragmentResult(RESULT, bundleOf(RESULT to granted))
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped after recreation, since the earlier request's result is still delivered to the
        // callback above.
        if (savedInstanceState == null) request.launch(Manifest.permission.RECORD_AUDIO)
    }

    companion object {
        const val RESULT = "microphone_permission"
    }
}
