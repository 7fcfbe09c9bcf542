/*
 * Exercises the chatbot tab of MainActivity through its view model's state flows and its bound
 * views. open selects the tab and waits for a resumed ChatbotFragment. tap clicks a help chip by
 * adapter position, and send types text, submits it and checks that input turns off. Every wait
 * goes through until, which advances the main looper in 50 ms steps. The tests cover speech input
 * behind the microphone permission, and the standard tutorial chain with its outro chips. They
 * also cover the Spanish AI chatbot with feedback and progress, each message row kind from
 * MessageViewHolderFactory, the motion header, the timer following the lifecycle, and restart by
 * fragment result.
 */
package com.xeropan.student.feature.dashboard.learning.chatbot

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.Vibrator
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.chatbot.*
import app.chatbot.ChatControlAction.*
import app.databinding.*
import app.stream.StreamNode
import app.viewholder.BoundMVVMViewHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.xeropan.student.R
import com.xeropan.student.architecture.XeropanApplication
import com.xeropan.student.feature.main.MainActivity
import feature.dashboard.DashboardFragment
import com.xeropan.student.model.core.LanguageRes
import com.xeropan.student.model.core.TargetLanguage
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class ChatbotScreenTest {
    /**
     * Kept as the controller, not just the activity, so tests can pause and resume it and fetch
     * the activity later.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private lateinit var screen: ChatbotFragment
    /**
     * The getters below read the screen's current state on every access, so they always reflect
     * the latest emission.
     */
    private val vm get() = screen.getViewModel()
    private val layout get() = screen.requireBinding()
    private val enabled get() = vm.userInputViewModel.isEnabled.value
    /**
     * Every help state is cast to ChatbotState.Help, so any other state type in helpStates throws
     * ClassCastException.
     */
    private fun chips() = vm.helpStates.value.map { (it as ChatbotState.Help).content }
    private fun actions() = chips().map { it.action }
    private fun items() = vm.items.value
    /**
     * The items after the last user message, that is, the bot's reply to the latest message, or
     * the whole list if the user has not written yet.
     */
    private fun round() = items().takeLastWhile { it !is UserMessageItem }
    /**
     * Advances the main looper's clock by ms milliseconds and runs the tasks that fall due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * A bare ACTION_DOWN at (1, 1) with zero times, used to probe whether a view consumes touches.
     */
    private fun down() = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)

    private fun until(condition: () -> Boolean) {
        // Up to 4000 checks with 50 ms of looper time between them, so at most 200 s of looper
        // time. It returns at the first true, and the 1 ms real sleep lets other threads progress.
        repeat(4000) { if (condition()) return; idle(50); Thread.sleep(1) }
        fail("condition not reached")
    }

    /** Opens the chatbot tab of the main screen, as the user does. */
    private fun open(language: LanguageRes? = null) {
        val activity = controller.setup().get()
        until { activity.supportFragmentManager.findFragmentById(R.id.main_container) != null }
        // The target language is stored before the tab is switched, so the chatbot opens in that
        // language. null leaves the user's language as it is.
        language?.let { runBlocking { activity.viewModel.userRepository.updateTargetLanguage(TargetLanguage(it)) } }
        activity.findViewById<BottomNavigationView>(R.id.main_navigation)!!.selectedItemId = R.id.main_tab_chatbot
        // The tab counts as open only once the fragment is resumed, not merely added.
        until { (activity.supportFragmentManager.findFragmentById(R.id.main_container) as? ChatbotFragment)?.isResumed == true }
        screen = activity.supportFragmentManager.findFragmentById(R.id.main_container) as ChatbotFragment
    }

    private fun tap(index: Int) {
        // Waits for the chip's holder to be laid out, because it must exist before its label is
        // clicked.
        until { layout.helpRecyclerView.findViewHolderForAdapterPosition(index) != null }
        layout.helpRecyclerView.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.helpLabel)!!.performClick()
    }

    private fun send(text: String) {
        // Waits until input is enabled. The assertion after the click shows input is turned off at
        // once when a message is sent.
        until { enabled }
        layout.messageInput.setText(text)
        layout.sendButton.performClick()
        assertFalse(enabled)
    }

    @Test
    fun messageIsSpokenOnceTheMicrophoneIsAllowed() {
        open()
        // Each tutorial step must offer exactly one chip with the expected action before it is
        // tapped.
        for (next in listOf(SHOW_FEATURE_TUTORIAL_SECOND_PART, SHOW_GOALS_TUTORIAL, START_CONVERSATION)) {
            until { actions() == listOf(next) }
            tap(0)
        }
        until { enabled }
        layout.micButton.performClick()
        idle(100)
        val activity = screen.requireActivity()
        // The first mic tap has no permission yet, so it must request RECORD_AUDIO alone.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        // The request is answered as denied by hand, and the refusal toast must follow.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle(100)
        assertEquals(screen.getString(R.string.chatbot_microphone_refused), ShadowToast.getTextOfLatestToast())

        val app = RuntimeEnvironment.getApplication()
        // With the permission granted and a recognition service registered for the intent, the
        // second tap can create a SpeechRecognizer.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognitionService.SERVICE_INTERFACE),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "rec"; name = "rec.Service" } })
        layout.micButton.performClick()
        idle(100)
        val device = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        fun heard(vararg texts: String) = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(*texts)) }
        device.triggerOnPartialResults(heard("hel"))
        // Partial results are written into the input field as they arrive.
        assertEquals("hel", layout.messageInput.text.toString())
        device.triggerOnResults(heard("hello", "hallo"))
        // Of the final candidates, "hello" is the one sent as a user message.
        until { items().any { it is UserMessageItem && it.text == "hello" } }
    }

    @Test
    fun standardChatbotChainsTutorialAnswersTypedMessagesAndActsOnOutroChips() {
        open()
        // Each pair gives the chip action expected next and how many bot messages the round shows
        // before it.
        for ((next, shown) in listOf(SHOW_FEATURE_TUTORIAL_SECOND_PART to 2, SHOW_GOALS_TUTORIAL to 5, START_CONVERSATION to 4)) {
            until { actions() == listOf(next) }
            assertEquals(shown, round().count { it is BotMessageItem })
            tap(0)
        }
        assertTrue(items().any { it is BotMessageItem && it.text.contains("greet the waiter, order a drink and ask for the bill") })
        send("Hello! A coffee, please.")
        until { items().last() is BotTypingItem }
        // Right after sending, the round holds only the typing indicator.
        assertEquals(listOf(BotTypingItem::class), round().map { it::class })
        until { enabled }
        // The reply then replaces it with three bot messages with images between them.
        assertEquals(listOf(BotMessageItem::class, ImageItem::class, BotMessageItem::class, ImageItem::class, BotMessageItem::class),
            round().map { it::class })
        // After this reply the progress bar reads 40, and the goals list checks off two of its
        // three goals.
        assertEquals(40, screen.requireView().findViewById<android.widget.ProgressBar>(R.id.progressBar)!!.progress)
        assertEquals("✓ greet the waiter\n✓ order a drink\n• ask for the bill",
            screen.requireView().findViewById<TextView>(R.id.goalsLabel)!!.text.toString())
        assertEquals(listOf("Can I pay, please?"), chips().map { it.text })
        val title = screen.requireView().findViewById<TextSwitcher>(R.id.titleSwitcher)!!
        // The title switcher shows the goal "order a drink".
        assertEquals("order a drink", (title.currentView as TextView).text.toString())

        send("Can I pay by card?")
        // The second message leads to CONTINUE and CLOSE chips while input stays off until one is
        // chosen.
        until { actions() == listOf(CONTINUE, CLOSE) }
        assertFalse(enabled)
        // Tapping CONTINUE turns input back on with no chips left.
        tap(0)
        until { enabled && chips().isEmpty() }
        send("Thanks a lot")
        send("Bye bye")
        until { actions() == listOf(RESTART, CLOSE) }
        // The outro text for finishing both parts comes with RESTART and CLOSE.
        assertEquals(screen.getString(R.string.hw_feature_tutorial_chatbot_progress_bar_text_both), (round().last() as BotMessageItem).text)
        tap(0)
        // The tutorial is finished, so the new session opens with the bot's first question.
        until { enabled && vm.progress.value == 0 && items().size == 2 }
        // Five answers take the new session to its outro with the maxed-out text.
        repeat(5) { send("yes") }
        until { actions() == listOf(RESTART, CLOSE) }
        assertEquals(screen.getString(R.string.hw_feature_tutorial_chatbot_progress_bar_text_maxed_out), (round().last() as BotMessageItem).text)
        // Position 1 is CLOSE. It returns to the dashboard without finishing the activity.
        tap(1)
        until { controller.get().supportFragmentManager.findFragmentById(R.id.main_container) is DashboardFragment }
        assertFalse(controller.get().isFinishing)
    }

    @Test
    fun aiChatbotSummarisesLocallyMapsBackendAnswersAndOffersCloseAtMaxProgress() {
        // Spanish as the target language opens the AI variant, whose intro is a round image and an
        // audio message.
        open(LanguageRes.ES)
        until { chips().size == 3 }
        assertEquals(listOf(RoundImageItem::class, BotAudioMessageItem::class), items().map { it::class })
        // The intro offers one START_CONVERSATION chip and two CLOSE chips.
        assertEquals(listOf(START_CONVERSATION, CLOSE, CLOSE), actions())
        assertEquals("Let's start talking with Lucía in Spanish!", chips()[0].text)
        // The tooltip shows on open, and touching the message list hides it.
        assertTrue(layout.tooltipView.isVisible)
        layout.messagesRecyclerView.dispatchTouchEvent(down())
        until { !layout.tooltipView.isVisible }
        tap(0)
        until { enabled }
        assertEquals(listOf("Sí, gracias.", "No, gracias.", "Answer her question.", "Sí", "No"), chips().map { it.text })
        // The third chip, "Answer her question.", is a hint that cannot be clicked.
        assertEquals(listOf(true, true, false, true, true), chips().map { it.isClickable })
        send("si gracias")
        until { enabled }
        // "si gracias" is marked as corrected and takes progress to 25.
        assertEquals(R.string.chatbot_feedback_corrected, (items().last { it is UserMessageItem } as UserMessageItem).messageFeedback?.textRes)
        assertEquals(25, vm.progress.value)
        // The chips change after the reply, including a tip about the word "si".
        assertEquals(listOf("Sí, gracias.", "No, gracias.", "Use the word \"si\" again."), chips().map { it.text })
        // Tapping the feedback adds a bot message that explains the correction.
        vm.onMessageFeedbackClicked(items().last { it is UserMessageItem } as UserMessageItem)
        assertEquals("Punctuation: Si gracias.", (items().last() as BotMessageItem).text)
        send("Me llamo Ana.")
        until { enabled }
        // A correct sentence gets the correct feedback.
        assertEquals(R.string.chatbot_feedback_correct, (items().last { it is UserMessageItem } as UserMessageItem).messageFeedback?.textRes)
        send("vale")
        send("adios")
        until { actions() == listOf(CLOSE, CLOSE) }
        // At the end, two CLOSE chips are offered with different texts.
        assertEquals(listOf("Close the umbrella", "Leave the umbrella open"), chips().map { it.text })
    }

    /**
     * Runs at xhdpi density, where one dp equals two pixels.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    fun messageRowsBindEachKind() {
        open()
        // The title's text size is given in pixels, so it is not scaled by the density once more.
        val title = screen.requireView().findViewById<TextSwitcher>(R.id.titleSwitcher)!!.currentView as TextView
        assertEquals(screen.resources.getDimension(R.dimen.chatbot_switcher_text_size), title.textSize)
        val list = layout.messagesRecyclerView
        // The factory is called with the parent and an item's view type, and each row is bound by
        // hand below.
        val factory = MessageViewHolderFactory(list, screen)
        @Suppress("UNCHECKED_CAST")
        fun holder(item: ChatItem) = (factory(list, item.itemViewType) as BoundMVVMViewHolder<Any?>)
            .also { it.binding.setVariable(0, item); it.bind(item) }
        fun row(item: ChatItem) = holder(item).binding
        // The HTML anchor is shown as "Read this". The clickable span covers its nine characters.
        val botRow = holder(BotMessageItem("Read <a href=\"https://example.org\">this</a>", null, true, "b"))
        val bot = botRow.binding as ItemBotMessageBinding
        assertEquals("Read this", bot.label.text.toString())
        (bot.label.text as Spanned).getSpans(0, 9, ClickableSpan::class.java).single().onClick(bot.label)
        // Clicking the span must start an activity whose data is the link's URI.
        until { shadowOf(controller.get()).peekNextStartedActivity()?.data == Uri.parse("https://example.org") }
        bot.qowlEmotionImage.performClick()
        // Tapping the emotion image of a message that allows it makes the device vibrate.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator::class.java)).isVibrating)
        // The reused row of a message whose emotion can't be tapped keeps no earlier listener.
        botRow.bind(BotMessageItem("Hi", null, false, "c"))
        // After rebinding, the emotion image has no click listener.
        assertFalse(bot.qowlEmotionImage.hasOnClickListeners())
        assertTrue(row(ImageItem("android.resource://x/1", null, "i")) is ItemBotImageBinding)
        assertTrue(row(RoundImageItem("android.resource://x/2", "r")) is ItemRoundImageBinding)
        assertTrue(row(BotTypingItem(null, "t")) is ItemTypingBinding)
        // A view type of 7 is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { factory(list, 7) }

        val dots = row(LoadingIndicatorItem(3, true, "l")) as ItemLoadingBinding
        val circles = listOf(dots.loadingCircle1, dots.loadingCircle2, dots.loadingCircle3)
        // With these arguments, the first two circles start visible and the third is hidden.
        assertEquals(listOf(true, true, false), circles.map { it.isVisible })
        idle(400)
        // The third circle becomes visible after 400 ms of looper time.
        assertTrue(dots.loadingCircle3.isVisible)

        // A user message without feedback hides the indicator.
        assertFalse((row(UserMessageItem("hi", "u")) as ItemMessageFeedbackBinding).messageFeedbackIndicator.isVisible)
        val feedback = MessageFeedback(R.drawable.chatbot_feedback_corrected, R.drawable.chatbot_feedback_corrected_icon,
            R.string.chatbot_feedback_corrected, R.color.chatbot_feedback_corrected, true)
        val user = row(UserMessageItem("hi", "v", messageFeedback = feedback)) as ItemMessageFeedbackBinding
        assertEquals("hi", user.contentView.text.toString())
        assertEquals(screen.getString(R.string.chatbot_feedback_corrected), user.assistTitle.text.toString())
        // With feedback, the indicator shows only after waiting, not at bind time.
        until { user.messageFeedbackIndicator.isVisible }

        val audio = row(BotAudioMessageItem("It rains.", null, "a")) as ItemBotAudioMessageBinding
        assertEquals("It rains.", audio.label.text.toString())
        audio.playButton.performClick()
        // The play button speaks the message text through TextToSpeech.
        until { shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText == "It rains." }
    }

    @Test
    fun screenTogglesGoalsCarriesUserMessageOnOverlayFollowsLifecycleAndRestartsOnResult() {
        open()
        // The fragment's root view is a MotionLayout, and its progress is read below.
        val motion = screen.requireView() as MotionLayout
        val header = motion.findViewById<View>(R.id.header)!!
        // MotionLayout moves on as it is drawn.
        header.performClick()
        // Progress 1 is the end state with the goals open.
        until { motion.draw(Canvas()); motion.progress == 1f }
        // A quick swipe up from the header closes the goals again (it leaves the header, so it is no click).
        listOf(MotionEvent.ACTION_DOWN to 5f, MotionEvent.ACTION_MOVE to -300f, MotionEvent.ACTION_UP to -300f).forEachIndexed { i, (action, y) ->
            header.dispatchTouchEvent(MotionEvent.obtain(0, i * 50L, action, 5f, y, 0))
        }
        // The swipe must bring progress back to 0.
        until { motion.draw(Canvas()); motion.progress == 0f }

        // The stream source from the app component must run while resumed, pause with the activity
        // and run again on resume.
        val timer = (RuntimeEnvironment.getApplication() as XeropanApplication).appComponent.streamSourceProvider.get()
        until { timer.observeNodes().value == StreamNode.RUNNING }
        controller.pause()
        until { timer.observeNodes().value == StreamNode.PAUSED }
        controller.resume()
        until { timer.observeNodes().value == StreamNode.RUNNING }

        until { chips().isNotEmpty() }
        val text = chips()[0].text
        tap(0)
        until { items().any { it is UserMessageItem } }
        // Tapping a chip sends its text as a user message, and the same text is put on the
        // overlay.
        assertEquals(text, layout.overlayView.text.toString())
        // The hidden overlay does not consume touches.
        assertFalse(layout.overlayView.isVisible || layout.overlayView.dispatchTouchEvent(down()))
        ChatbotDeferredAction(layout, 0).invoke()
        // ChatbotDeferredAction with 0 makes the overlay consume touches.
        assertTrue(layout.overlayView.dispatchTouchEvent(down()))

        val manager = controller.get().supportFragmentManager
        // A result with any other value leaves the conversation as it is.
        manager.setFragmentResult(ChatbotFragment.RESTART_CONVERSATION_REQUEST, bundleOf("restart_conversation_bundle_key" to "other"))
        idle(100)
        assertTrue(items().any { it is UserMessageItem })
        manager.setFragmentResult(ChatbotFragment.RESTART_CONVERSATION_REQUEST,
            bundleOf("restart_conversation_bundle_key" to "restart_conversation_result"))
        // Only "restart_conversation_result" restarts. It clears the user messages and returns to
        // the first tutorial chip.
        until { items().none { it is UserMessageItem } && actions() == listOf(SHOW_FEATURE_TUTORIAL_SECOND_PART) }
    }
}
