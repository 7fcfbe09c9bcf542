/*
 * Runs the chat screen for one chatbot. It starts the view model with the id from the arguments,
 * binds the message list, the help chips, the input panel and the header, and collects the view
 * model's flows while the view is STARTED. Input comes from typing, the send button, the keyboard
 * action or speech, and speech first needs the microphone permission through a child fragment.
 * View model events close the chat, hide the keyboard, open links or fly a sent message in on the
 * overlay. Quick vertical swipes on the header move the motion layout between its ends.
 */
package com.xeropan.student.feature.dashboard.learning.chatbot

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.Manifest
import android.content.pm.PackageManager
import android.speech.RecognizerIntent
import androidx.core.content.ContextCompat
import com.xeropan.student.feature.dashboard.learning.chatbot.microphone_permission.MicrophonePermissionFragment
import recognizer.SpeechController
import recognizer.SpeechTranscriptListener
import android.widget.ImageView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.AnimationConfig
import app.callbacks.TaskRunnable
import app.chatbot.ChatItem
import app.chatbot.ChatbotClickDispatcher
import app.chatbot.ChatbotDeferredAction
import app.chatbot.ChatbotFragmentClickListener
import app.chatbot.ChatbotFragmentTouchListener
import app.chatbot.ChatbotHideCallback
import app.chatbot.ChatbotLifecycleObserver
import app.chatbot.ChatbotSameTypeComparator
import app.chatbot.ChatbotTextViewFactory
import app.chatbot.ChatbotTouchListener
import app.chatbot.ChatbotTouchListener2
import app.chatbot.MessageViewHolderFactory
import app.chatbot.hideLayout
import app.chatbot.showLayout
import app.chatbot.message.ChatbotMessageFactory
import app.drarinex.databinding.ChatbotContainerBinding
import app.drarinex.databinding.ChatbotLayoutBinding
import app.exercise.ExerciseDependencies
import app.feature.callbacks.BindingCallback
import app.ui.callbacks.FragmentAction2
import app.ui.callbacks2.MappingFunction
import app.viewholder.BoundMVVMViewHolder
import com.bumptech.glide.RequestManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.xeropan.student.R
import com.xeropan.student.architecture.base.BaseFragment
import datetime.Logger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import language.chooser.dashboard.ListenerLambda
import permissions.ChatApi
import user.UserRepository

/**
 * The chat tutor screen: the conversation with one chatbot (ARG_CHATBOT_ID), its chips and the
 * message field, under a header with the progress and the goals.
 */
class ChatbotFragment : BaseFragment() {
    /**
     * These lateinit fields must be set before onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var errorHandler: Any
    lateinit var interactor: ChatbotViewModelImpl
    lateinit var exerciseViewModel: ExerciseDependencies
    lateinit var imageLoader: RequestManager
    lateinit var chatApi: ChatApi
    lateinit var userRepository: UserRepository
    lateinit var chatSession: Any
    lateinit var logger: Logger
    lateinit var chatbotMessageFactory: ChatbotMessageFactory

    /**
     * Null outside the view's lifetime. Speech callbacks and hideKeyboard reach it with ?., so
     * calls that arrive late do nothing.
     */
    private var binding: ChatbotContainerBinding? = null

    val requestManager: RequestManager get() = imageLoader

    fun getViewModel(): ChatbotViewModelImpl = interactor

    /**
     * Throws when there is no view.
     */
    fun requireBinding(): ChatbotLayoutBinding = binding!!.chatbotLayout

    fun loadAvatar(url: String, imageView: ImageView) {
        // The image is cropped to a circle; the request is tied to the lifecycle of the
        // RequestManager it was made from.
        requestManager.load(url).circleCrop().into(imageView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<ChatbotContainerBinding>(inflater, R.layout.chatbot_container, container, false)
            .also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val container = binding!!
        val layout = container.chatbotLayout
        val viewModel = getViewModel()
        // A missing id is passed as an empty string, not null.
        viewModel.start(arguments?.getString(ARG_CHATBOT_ID).orEmpty())
        observeErrors(viewModel)
        viewLifecycleOwner.lifecycle.addObserver(ChatbotLifecycleObserver(this))
        container.header.setOnClickListener(ChatbotClickDispatcher(container, 0))
        // Each view gets fresh holders for the down position and the down time, shared across the
        // header's touch events.
        container.header.setOnTouchListener(ChatbotTouchListener2(Ref.FloatRef(), Ref.FloatRef(), this, Ref.ObjectRef<Long>()))
        container.titleSwitcher.setFactory(ChatbotTextViewFactory(this))

        val messages = layout.messagesRecyclerView
        messages.layoutManager = LinearLayoutManager(requireContext())
        // Two rows are the same when MappingFunction(1) maps both to equal values. Each row's view
        // type comes from its item.
        val messageAdapter = chatbotMessageFactory.createAdapter<ChatItem>(
            { it.itemViewType }, { old, new -> MappingFunction(1)(old) == MappingFunction(1)(new) },
            MessageViewHolderFactory(messages, this)
        )
        messages.adapter = messageAdapter
        messages.setOnTouchListener(ChatbotTouchListener(this, 0))
        layout.helpRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // Chips are the same when their ids match, or when both are Help chips whose contents the
        // comparator finds alike. Every chip uses view type 0 and the chatbot_help layout.
        val helpAdapter = chatbotMessageFactory.createAdapter<ChatbotState>({ 0 }, { old, new ->
            old.id == new.id || (old is ChatbotState.Help && new is ChatbotState.Help &&
                ChatbotSameTypeComparator().invoke(old.content, new.content) == true)
        }) { parent, _ -> BoundMVVMViewHolder(parent, R.layout.chatbot_help, ListenerLambda(this, 2)) }
        layout.helpRecyclerView.adapter = helpAdapter
        layout.tooltipView.setOnClickListener(ChatbotFragmentClickListener(this, 0))
        layout.overlayView.setOnTouchListener(ChatbotFragmentTouchListener(this))
        // The send button and the keyboard's editor action run the same send path. The editor
        // listener returns true for every action, consuming it.
        layout.sendButton.setOnClickListener { FragmentAction2(this, 2).invoke() }
        layout.messageInput.setOnEditorActionListener { _, _, _ -> FragmentAction2(this, 2).invoke(); true }
        // Every text change is copied into the view model's text flow. The collection below clears
        // the field only when that text becomes empty.
        layout.messageInput.doAfterTextChanged { viewModel.userInputViewModel.text.value = it.toString() }
        // Speaking asks for the microphone first when it may not be used yet.
        layout.micButton.setOnClickListener {
            // Without permission, a MicrophonePermissionFragment is added with no tag, and its
            // answer arrives through the listener below.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) listen()
            else childFragmentManager.beginTransaction().add(MicrophonePermissionFragment(), null).commit()
        }
        // The answer arrives under the RESULT key, and the same key holds the granted flag in the
        // bundle. A refusal shows a long toast.
        childFragmentManager.setFragmentResultListener(MicrophonePermissionFragment.RESULT, viewLifecycleOwner) { _, result ->
            if (result.getBoolean(MicrophonePermissionFragment.RESULT)) listen()
            else Toast.makeText(requireContext(), R.string.chatbot_microphone_refused, Toast.LENGTH_LONG).show()
        }
        // Registered on parentFragmentManager, so the restart result must be set on that manager
        // to arrive here.
        parentFragmentManager.setFragmentResultListener(RESTART_CONVERSATION_REQUEST, viewLifecycleOwner) { key, result ->
            BindingCallback(this, 1).invoke(key, result)
        }

        // The runnable runs once the new list has been applied to the adapter.
        collect(viewModel.items) { items -> messageAdapter.submitList(items) { TaskRunnable(5, messages, this).run() } }
        collect(viewModel.helpStates) { helpAdapter.submitList(it) }
        collect(viewModel.progress) { container.progressBar.progress = it }
        collect(viewModel.title) { container.titleSwitcher.setText(it) }
        collect(viewModel.goals) { container.goalsLabel.text = it }
        collect(viewModel.isTooltipShown) { layout.tooltipView.isVisible = it }
        collect(viewModel.userInputViewModel.isEnabled) {
            layout.sendButton.isEnabled = it
            // Input enabled shows the panel. Disabled hides it only if it is visible, so a hidden
            // panel is not animated again.
            if (it) layout.inputPanel.showLayout(animationRunner) else if (layout.inputPanel.isVisible) layout.inputPanel.hideLayout(animationRunner)
        }
        // Only empty text is written back, clearing the field; other values are not pushed into
        // the input, so typing is never reset by its own echo.
        collect(viewModel.userInputViewModel.text) { if (it.isEmpty()) layout.messageInput.text?.clear() }
        collect(viewModel.shownError) { error -> error?.let { Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show() } }
        collect(viewModel.chatEvents) { event ->
            when (event) {
                // The chat is a tab of the main screen: closing it goes back to the dashboard's tab.
                ChatbotEvent.Close -> requireActivity().findViewById<BottomNavigationView>(R.id.main_navigation)!!.selectedItemId = R.id.main_tab_learn
                ChatbotEvent.HideKeyboard -> hideKeyboard()
                is ChatbotEvent.OpenLink -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
                // The user's message flies in on the overlay before it joins the list.
                is ChatbotEvent.ShowUserMessage -> {
                    layout.overlayView.text = event.item.text
                    // The overlay gets the text before the animation starts. The config pairs an
                    // action on the layout with a hide callback that holds the message item.
                    animationRunner.animateIn(
                        layout.overlayView,
                        AnimationConfig(ChatbotDeferredAction(layout, 0), ChatbotHideCallback(layout, this, event.item))
                    )
                }
            }
        }
    }

    /** Listens to the learner: the partial transcript shows in the input, the final one is sent, and an error ends listening with a message. */
    private fun listen() {
        // The recognizer comes from the exercise dependencies and is cast to SpeechController. A
        // new transcript listener is set on every listen call.
        val speech = exerciseViewModel.speechRecognizer.get() as SpeechController
        speech.setTranscriptListener(object : SpeechTranscriptListener {
            override fun onPartialTranscript(transcript: String) {
                // Transcripts that arrive after the view is gone do nothing.
                binding?.chatbotLayout?.messageInput?.setText(transcript)
            }

            override fun onTranscripts(transcripts: List<String>) {
                // With no transcripts nothing is set or sent. Otherwise the first one, the
                // recognizer's top result, fills the field and is sent as if send had been tapped.
                binding?.chatbotLayout?.messageInput?.setText(transcripts.firstOrNull() ?: return)
                FragmentAction2(this@ChatbotFragment, 2).invoke()
            }

            override fun onError(error: Int) {
                // The controller is destroyed on error. The toast shows the numeric error code,
                // and it is skipped when the fragment has no context.
                speech.destroy()
                context?.let { Toast.makeText(it, it.getString(R.string.chatbot_speech_error, error), Toast.LENGTH_LONG).show() }
            }
        })
        // Partial results are requested so onPartialTranscript can fill the field while the
        // learner speaks. The start runs in the view lifecycle scope, so it is cancelled with the
        // view.
        viewLifecycleOwner.lifecycleScope.launch { speech.startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Each collection stops below STARTED and starts again on return, so action can run again for
     * a value it has already seen.
     */
    private fun <T> collect(flow: Flow<T>, action: (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { action(it) } }
        }
    }

    private fun hideKeyboard() {
        // Does nothing without a view; it hides the keyboard of the input field's window.
        val view = binding?.chatbotLayout?.messageInput ?: return
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object {
        @JvmField
        val MARKER = 0

        const val ARG_CHATBOT_ID = "chatbotId"
        /**
         * The key of the restart request listened for on the parent fragment manager.
         */
        const val RESTART_CONVERSATION_REQUEST = "restart_conversation"

        /** Touches are kept from the chat while the user's message flies in. */
        @JvmStatic
        fun handleTouch(fragment: ChatbotFragment, event: MotionEvent): Boolean =
            fragment.binding?.chatbotLayout?.overlayView?.isVisible == true

        /**
         * A quick swipe on the header opens (down) or closes (up) the goals panel; startX and startY
         * hold where the touch went down and downTime when.
         */
        @JvmStatic
        fun handleTouch(startX: Ref.FloatRef, startY: Ref.FloatRef, fragment: ChatbotFragment, downTime: Ref.ObjectRef<Long>, event: MotionEvent) {
            // Only down and up events are handled. Moves and cancels are ignored, so a cancelled
            // touch leaves the old down values until the next down.
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    startX.element = event.x
                    startY.element = event.y
                    // eventTime is in the uptime milliseconds that MotionEvent uses, so it can be
                    // subtracted from the up event's time.
                    downTime.element = event.eventTime
                }
                MotionEvent.ACTION_UP -> {
                    val dy = event.y - startY.element
                    // With no recorded down the time counts from 0, which makes the gesture never
                    // count as quick.
                    val quick = event.eventTime - (downTime.element ?: 0L) < SWIPE_MILLIS
                    val motionLayout = fragment.binding?.chatbotMotionLayout ?: return
                    // A swipe counts when it is quick, more vertical than horizontal and longer
                    // than SWIPE_DISTANCE. For example, down at y 100 and up at y 180 with an x
                    // shift of 20 within 300 ms gives dy 80, which beats both 20 and 48. dy is
                    // positive, so the motion layout goes to its end; upward swipes go to its
                    // start.
                    if (quick && Math.abs(dy) > Math.abs(event.x - startX.element) && Math.abs(dy) > SWIPE_DISTANCE) {
                        if (dy > 0) motionLayout.transitionToEnd() else motionLayout.transitionToStart()
                    }
                }
            }
        }

        /**
         * Both thresholds are raw: milliseconds, and pixels rather than dp.
         */
        private const val SWIPE_MILLIS = 500L
        private const val SWIPE_DISTANCE = 48f
    }
}
