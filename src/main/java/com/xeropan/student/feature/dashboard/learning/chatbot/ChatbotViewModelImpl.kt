/*
 * Runs one chatbot conversation. start loads the chatbot, builds its message sender and opens a
 * session; the session's first control action is sent as a message with no text. Each answer is
 * replayed into the item list with typing rows, then with progress, goal ticks and help chips. A
 * user message is handed over in two steps: sendUserMessage parks it in pendingMessages and emits
 * ShowUserMessage, and only onUserMessageDisplayed adds it to the list and sends it. The screen
 * observes the list, chips, progress, title and tooltip as StateFlows, while one-off UI actions
 * travel on chatEvents. Correction texts stored by attach are taken out again when a feedback
 * badge is tapped.
 */
package com.xeropan.student.feature.dashboard.learning.chatbot

import feature.dashboard.DashboardEventHandler
import androidx.lifecycle.viewModelScope
import correction.CorrectionViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.base.errors.BaseViewModelImpl
import app.chatbot.BotAudioMessageItem
import app.chatbot.BotMessageItem
import app.chatbot.BotTypingItem
import app.chatbot.ChatAttachment
import app.chatbot.ChatControlAction
import app.chatbot.ChatHelp
import app.chatbot.ChatItem
import app.chatbot.ChatbotAnswer
import app.chatbot.ChatbotMessage
import app.chatbot.ConversationPhase
import app.chatbot.IdGenerator
import app.chatbot.ImageItem
import app.chatbot.LoadingIndicatorItem
import app.chatbot.MessageFeedback
import app.chatbot.MessageType
import app.chatbot.OutgoingMessage
import app.chatbot.PlaceholderTextItem
import app.chatbot.ProcessErrorsAction
import app.chatbot.RoundImageItem
import app.chatbot.StandardChatbotFilterCollector
import app.chatbot.TutorialCommand
import app.chatbot.UserMessageItem
import app.chatbot.reply.ChatbotMessageSender
import app.chatbot.ChatbotLinkAndLoginHandler
import app.dispatch3.CodedFunction1
import app.rendato.EventDispatcher
import app.storage.EventHandlerDispatcher
import app.stream.StreamSource
import appsettings.AppSettingsRepository
import audio.AudioPlayer
import com.xeropan.student.R
import core.ApplicationContextHolder
import datetime.Logger
import haptics.DeviceVibrator
import haptics.LightImpactVibration
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import resources.Clock
import textutil.TextCleaner
import translation.TranslationService
import tts.TextToSpeechAdapter
import tts.VoiceOutput
import user.UserRepository
import userinput.UserInputViewModel
import usersettings.UserSettingsRepository
import kotlin.coroutines.Continuation

/** What other screens' callbacks use of the chatbot screen's view model. */
interface ChatbotViewModel {
    fun showError(error: Throwable)
    suspend fun updateAiChatbotTooltipShown()
    suspend fun updateChatbotTutorialFinished()
    /**
     * The implementation does this by cancelling the timer job that onFragmentResumed stored.
     */
    fun pauseLessonTimer()
}

/**
 * One-off commands for the screen, sent on chatEvents. That flow keeps no replay, so an event
 * emitted while nothing collects is lost.
 */
internal sealed class ChatbotEvent {
    object Close : ChatbotEvent()
    object HideKeyboard : ChatbotEvent()
    class OpenLink(val url: String) : ChatbotEvent()
    /**
     * Asks the screen to animate the user's message in. The screen answers with
     * onUserMessageDisplayed and the item's id.
     */
    class ShowUserMessage(val item: UserMessageItem) : ChatbotEvent()
}

/**
 * The conversation with one chatbot: each outgoing message gets its answer from the chatbot's
 * sender, and the answer becomes the list's rows, the progress, the reached goals and the chips.
 */
class ChatbotViewModelImpl(
    crashlytics: ApplicationContextHolder,
    userRepository: UserRepository,
    private val chatbotHandlerFactory: ChatbotMessageSender.ChatbotHandlerFactory,
    private val idGenerator: IdGenerator,
    val userInputViewModel: UserInputViewModel,
    private val chatApi: permissions.ChatApi,
    private val logger: Logger,
    private val audioPlayer: AudioPlayer,
    private val textToSpeechAdapter: TextToSpeechAdapter,
    private val reachedGoalAudioUri: String,
    voiceOutput: VoiceOutput,
    translationServiceFactory: TranslationService.Factory,
    private val userSettingsRepository: UserSettingsRepository,
    private val appSettingsRepository: AppSettingsRepository,
    private val lessonTimer: StreamSource,
    resourceProvider: Clock,
    private val vibrator: DeviceVibrator
) : BaseViewModelImpl(crashlytics, userRepository), ChatbotViewModel {

    /**
     * Null until start's load finishes. The chatbot getter unwraps it with !!.
     */
    private val chatbotFlow = MutableStateFlow<Chatbot?>(null)
    /**
     * Built from the loaded chatbot in start. Every receive sends through it, so it must exist
     * before the first message.
     */
    private lateinit var sender: ChatbotMessageSender
    /**
     * A fresh id for each session from startConversation, passed along with every send.
     */
    private var sessionId = ""
    /**
     * Set from each answer. Only BOT_ROUND turns input back on and lets an outro follow.
     */
    private var phase = ConversationPhase.TUTORIAL
    /**
     * The last outro sent this session. nextOutro uses it so the same action is not sent twice in
     * a row, and startConversation clears it.
     */
    private var outro: ChatControlAction? = null
    /**
     * The job of the current load or send. start returns early once it is set, and restart cancels
     * it and replaces it.
     */
    private var conversation: Job? = null
    private var lessonTimerJob: Job? = null
    /**
     * User messages waiting for the screen's fly-in, keyed by item id, each with the message to
     * send once it is shown.
     */
    private val pendingMessages = HashMap<String, Pair<UserMessageItem, OutgoingMessage>>()
    /**
     * Correction text per user message id. attach fills it, and the lambda given to the correction
     * view model removes an entry.
     */
    private val corrections = HashMap<String, String>()

    private val _items = MutableStateFlow<List<ChatItem>>(emptyList())
    internal val items: StateFlow<List<ChatItem>> = _items
    private val _helpStates = MutableStateFlow<List<ChatbotState>>(emptyList())
    val helpStates: StateFlow<List<ChatbotState>> = _helpStates
    private val _progress = MutableStateFlow(0)
    val progress: StateFlow<Int> = _progress
    /**
     * Tags reached in this session, in the order they were reached.
     */
    private val reachedGoals = MutableStateFlow<List<String>>(emptyList())
    private val _title = MutableStateFlow("")
    val title: StateFlow<String> = _title
    private val _isTooltipShown = MutableStateFlow(false)
    val isTooltipShown: StateFlow<Boolean> = _isTooltipShown
    /**
     * The buffer of 16 lets tryEmit succeed while a collector is busy. Past that, tryEmit returns
     * false and the event is dropped.
     */
    private val _chatEvents = MutableSharedFlow<ChatbotEvent>(extraBufferCapacity = 16)
    internal val chatEvents: SharedFlow<ChatbotEvent> = _chatEvents

    /** The goals of a scripted chatbot, the reached ones ticked. */
    val goals: Flow<String> = combine(flow<StandardChatbot> { chatbotFlow.collect(StandardChatbotFilterCollector(this)) }, reachedGoals) { bot, reached ->
        bot.goals.joinToString("\n") { (if (it.tag in reached) "✓ " else "• ") + it.name }
    }

    /**
     * Throws if read before start has loaded the chatbot.
     */
    private val chatbot get() = chatbotFlow.value!!

    /** Opens the chatbot [chatbotId], or without one the chatbot of the language the user learns. */
    fun start(chatbotId: String) {
        // Once any conversation job exists this returns at once, so the chatbot is loaded at most
        // once per view model.
        if (conversation != null) return
        conversation = launch { scope ->
            scope.launch("getChatbot") {
                // An empty id falls back to the code of the user's target language, or to an empty
                // string when the user has none.
                chatbotFlow.value = chatApi.getChatbot(chatbotId.ifEmpty { userRepository.getUser().targetLanguage?.languageRes?.code.orEmpty() })
                // The sender must be created before startConversation, whose first receive sends
                // through it.
                sender = chatbotHandlerFactory.create(chatbot)
                startConversation()
            }
        }
    }

    /** A new session from the first message: the tutorial or the situation summary, or the bot's opening. */
    private suspend fun startConversation() {
        // Every session field is reset here, so a restart begins like a first open. The list keeps
        // only the partner's round image when the chatbot has one.
        sessionId = idGenerator.generate()
        logger.log("Conversation $sessionId with ${chatbot.id}")
        outro = null
        _progress.value = 0
        reachedGoals.value = emptyList()
        _helpStates.value = emptyList()
        _title.value = chatbot.name
        _items.value = listOfNotNull(chatbot.partnerImageUri?.let { RoundImageItem(it, idGenerator.generate()) })
        // AI chatbots open with the situation summary and show the tooltip until it has been
        // dismissed once. Scripted chatbots run the tutorial until it is marked finished.
        val first = when (chatbot) {
            is AiChatbot -> {
                _isTooltipShown.value = !appSettingsRepository.isAiChatbotTooltipShown()
                ChatControlAction.SHOW_SITUATION_SUMMARY
            }
            is StandardChatbot -> if (userSettingsRepository.isChatbotTutorialFinished()) ChatControlAction.START_CONVERSATION
                else ChatControlAction.SHOW_FEATURE_TUTORIAL_FIRST_PART
        }
        // The message carries no text, so only the control action reaches the sender.
        receive(OutgoingMessage(null, first))
    }

    private suspend fun receive(message: OutgoingMessage) {
        // Input stays off while the bot answers; show turns it back on only in BOT_ROUND.
        userInputViewModel.isEnabled.value = false
        // The loading row is removed in finally, so a failed or cancelled send does not leave it
        // in the list.
        val loading = LoadingIndicatorItem(3, true, idGenerator.generate())
        _items.value += loading
        val answer = try {
            // Only the first answer the sender's flow emits is used. The current progress and
            // session id go along with the message.
            sender.send(message, _progress.value, sessionId).first()
        } finally {
            _items.value -= loading
        }
        show(answer)
    }

    /** The answer's messages appear one by one after their typing delay, then its chips. */
    private suspend fun show(answer: ChatbotAnswer) {
        // The phase is set before any message row is built, because toItem reads it.
        phase = answer.conversationPhaseWhileTypingMessages
        // A star marks the user's last message before the bot's replies appear.
        answer.reachedStar?.let { attach(it, answer.hasCorrectionLabel) }
        for (message in answer.messages) {
            val typing = BotTypingItem(message.avatar, idGenerator.generate())
            _items.value += typing
            // Each message waits out its own delay behind a typing row. The typing row is then
            // removed and the message appended.
            delay(message.delayMilisec)
            _items.value = _items.value - typing + message.toItem()
        }
        _progress.value = answer.progress
        // Only tags not seen before count. With a and b reached and a, b, c in the answer,
        // reachedNow is [c]: the sound plays, the device vibrates and goal c's name becomes the
        // title.
        val reachedNow = answer.reachedGoalsTags - reachedGoals.value.toSet()
        if (reachedNow.isNotEmpty()) {
            reachedGoals.value += reachedNow
            (chatbot as? StandardChatbot)?.goals?.firstOrNull { it.tag == reachedNow.last() }?.let { _title.value = it.name }
            audioPlayer.play(reachedGoalAudioUri)
            vibrator.vibrate(LightImpactVibration)
        }
        // An exercise adds its text as a placeholder chip, then one clickable chip per option,
        // after the answer's own help texts. Every chip gets a fresh id.
        val hint = answer.exercise?.let { listOf(PlaceholderTextItem(it.text)) + it.options.orEmpty().map { option -> ChatHelp(option.label, true) } }
        _helpStates.value = (answer.helpTexts + hint.orEmpty()).map { ChatbotState.Help(idGenerator.generate(), it) }
        userInputViewModel.isEnabled.value = phase == ConversationPhase.BOT_ROUND
        // A due outro is sent at once as another control message. This runs through receive and
        // show again until nextOutro returns null.
        if (phase == ConversationPhase.BOT_ROUND) nextOutro()?.let { receive(OutgoingMessage(null, it)) }
    }

    /** The outro that the progress and the reached goals call for, each shown once a session. */
    private fun nextOutro(): ChatControlAction? {
        // AI bots get an outro only at max progress. Scripted bots with every goal tag reached get
        // GOALS_AND_PROGRESS_REACHED at 100 or more, else GOALS_REACHED; a scripted bot with no
        // goals counts as having reached them all. Otherwise max progress gives
        // MAX_PROGRESS_REACHED.
        val maxedOut = _progress.value >= MAX_PROGRESS
        val bot = chatbot
        val action = when {
            bot is AiChatbot -> if (maxedOut) ChatControlAction.AI_MAX_PROGRESS_REACHED else null
            bot is StandardChatbot && reachedGoals.value.containsAll(bot.goals.map { it.tag }) ->
                if (maxedOut) ChatControlAction.GOALS_AND_PROGRESS_REACHED else ChatControlAction.GOALS_REACHED
            maxedOut -> ChatControlAction.MAX_PROGRESS_REACHED
            else -> null
        }
        // An action equal to the last one returns null. For example, GOALS_REACHED at progress 80
        // is sent once, and reaching 100 later still yields GOALS_AND_PROGRESS_REACHED.
        return action?.takeIf { it != outro }?.also { outro = it }
    }

    private fun ChatbotMessage.toItem(): ChatItem = when (type) {
        MessageType.Image -> ImageItem(image, avatar, idGenerator.generate())
        MessageType.SituationSummary -> BotAudioMessageItem(message.orEmpty(), avatar, idGenerator.generate())
        // A text row records whether it arrived in BOT_ROUND, read from the phase that show set
        // for this answer.
        MessageType.Text -> BotMessageItem(message.orEmpty(), avatar, phase == ConversationPhase.BOT_ROUND, idGenerator.generate())
    }

    /** The correction of the user's last message becomes its feedback badge. */
    private fun attach(attachment: ChatAttachment, hasCorrectionLabel: Boolean) {
        // With no user message in the list, the attachment is ignored.
        val message = _items.value.lastOrNull { it is UserMessageItem } as UserMessageItem? ?: return
        // Stored as "label: correction", or as the correction alone when there is no label.
        attachment.correction?.let { corrections[message.id] = listOfNotNull(attachment.label, it).joinToString(": ") }
        // hasCorrectionLabel picks the corrected or the correct badge set. Both are built with the
        // last flag true, and onFeedbackAnimated later sets isAnimated to false.
        val feedback = if (hasCorrectionLabel) MessageFeedback(
            R.drawable.chatbot_feedback_corrected, R.drawable.chatbot_feedback_corrected_icon,
            R.string.chatbot_feedback_corrected, R.color.chatbot_feedback_corrected, true
        ) else MessageFeedback(
            R.drawable.chatbot_feedback_correct, R.drawable.chatbot_feedback_correct_icon,
            R.string.chatbot_feedback_correct, R.color.chatbot_feedback_correct, true
        )
        replace(message, message.copy(messageFeedback = feedback))
    }

    private fun replace(old: ChatItem, new: ChatItem) {
        // Matching is by id, so the new item takes the old one's position; an id not in the list
        // changes nothing.
        _items.value = _items.value.map { if (it.id == old.id) new else it }
    }

    private fun sendUserMessage(text: String, action: ChatControlAction, shouldRestart: Boolean = false) {
        // Input and chips are cleared at once, so no second message can be sent while this one
        // waits to fly in.
        userInputViewModel.isEnabled.value = false
        _helpStates.value = emptyList()
        val item = UserMessageItem(text, idGenerator.generate(), shouldRestart)
        // Nothing is sent yet; the pair waits until the screen reports the item displayed.
        pendingMessages[item.id] = item to OutgoingMessage(text, action)
        _chatEvents.tryEmit(ChatbotEvent.ShowUserMessage(item))
    }

    /** The user's message has flown in: it joins the list and is sent. */
    fun onUserMessageDisplayed(id: String) {
        // Unknown or already handled ids are ignored, so each pending message is sent at most
        // once.
        val (item, message) = pendingMessages.remove(id) ?: return
        _items.value += item
        if (message.action == ChatControlAction.START_CONVERSATION && chatbot is StandardChatbot) launch(EventHandlerDispatcher(this, 3))
        // The send job replaces conversation, so a restart cancels it.
        conversation = launch { it.launch("sendMessage") { receive(message) } }
    }

    fun onChatStateSelected(id: String) {
        // Only Help chips found by id are handled, and a chip that is not clickable does nothing.
        val chip = (_helpStates.value.firstOrNull { it.id == id } as? ChatbotState.Help)?.content ?: return
        if (!chip.isClickable) return
        // CLOSE, RESTART and CONTINUE act locally. Any other action is sent as a user message with
        // the chip's text, restarting only for a tutorial command that asks for it.
        when (chip.action) {
            ChatControlAction.CLOSE -> _chatEvents.tryEmit(ChatbotEvent.Close)
            ChatControlAction.RESTART -> onRestartConversation()
            ChatControlAction.CONTINUE -> {
                _helpStates.value = emptyList()
                userInputViewModel.isEnabled.value = true
            }
            else -> sendUserMessage(chip.text.orEmpty(), chip.action, (chip as? TutorialCommand)?.shouldRestart ?: false)
        }
    }

    /** The typed message is sent. */
    fun onActionTriggered() {
        val text = userInputViewModel.text.value.trim()
        // Blank text or disabled input sends nothing and leaves the field as it is.
        if (text.isEmpty() || !userInputViewModel.isEnabled.value) return
        userInputViewModel.text.value = ""
        sendUserMessage(text, ChatControlAction.SEND_MESSAGE)
    }

    fun onRestartConversation() {
        // The old send is cancelled and pending messages are dropped, so nothing from the old
        // session is sent or shown after the restart.
        conversation?.cancel()
        pendingMessages.clear()
        conversation = launch { it.launch("restartConversation") { startConversation() } }
    }

    internal fun onBotMessageClicked(item: BotMessageItem) {
        playTextToSpeechAudioForMessage(item.text)
    }

    internal fun onUserMessageClicked(item: UserMessageItem) {
        playTextToSpeechAudioForMessage(item.text)
    }

    internal fun onAudioIconClickedForMessage(item: BotAudioMessageItem) {
        playTextToSpeechAudioForMessage(item.text)
    }

    internal fun onEmotionClicked(item: BotMessageItem) = vibrator.vibrate(LightImpactVibration)

    /** The correction behind a feedback badge is asked of the correction view model and told as a bot message. */
    private val correction = CorrectionViewModel(errorReporter, userRepository) { id -> corrections.remove(id) }

    /**
     * The message id is set on the correction view model before correctMessage is launched.
     */
    internal fun onMessageFeedbackClicked(item: UserMessageItem) {
        correction.message = item.id
        launch { DashboardEventHandler(2, correction)(it); it.launch("correctMessage") { correction.correctMessage() } }
    }

    init {
        viewModelScope.launch {
            // Each non-null correction becomes a bot text row with the partner image. The flow is
            // then reset to null, so the same text set again still emits and shows again.
            correction.correction.filterNotNull().collect {
                _items.value += BotMessageItem(it, chatbot.partnerImageUri, false, idGenerator.generate())
                correction.correction.value = null
            }
        }
    }

    /**
     * Clears the badge's animation flag after it has played, so it is not animated again. Unknown
     * ids and messages without feedback are ignored.
     */
    fun onFeedbackAnimated(id: String) {
        val item = _items.value.firstOrNull { it.id == id } as UserMessageItem? ?: return
        item.messageFeedback?.let { replace(item, item.copy(messageFeedback = it.copy(isAnimated = false))) }
    }

    private fun playTextToSpeechAudioForMessage(text: String) = launch(ProcessErrorsAction(this, text))

    /**
     * Text is cleaned first, then spoken in a Locale built from the code of the parent of the
     * chatbot's target language.
     */
    internal fun speak(text: String) =
        textToSpeechAdapter.speak(TextCleaner.clean(text), Locale(chatbot.targetLanguage.parentLanguageRes.code))

    fun onLinkClicked(url: String) {
        launch(ChatbotLinkAndLoginHandler(this, url, 0))
    }

    fun onMessageListTouched() {
        _chatEvents.tryEmit(ChatbotEvent.HideKeyboard)
    }

    /** Any touch on the chat dismisses the AI chatbot's tooltip for good. */
    fun onChatInteraction() {
        // Acts only while the tooltip is shown, so later touches launch nothing.
        if (_isTooltipShown.value) {
            _isTooltipShown.value = false
            launch(EventDispatcher(this, 2))
        }
    }

    /** The lesson timer counts while the screen is shown. */
    fun onFragmentResumed() {
        // Each resume stores a new timer job. The job runs while lessonTimer.start() is being
        // collected, until pausing cancels it.
        lessonTimerJob = launch { scope ->
            CodedFunction1(this, 4).invoke(scope)
            scope.launch("startLessonTimer") { lessonTimer.start().collect() }
        }
    }

    /** The timer stops counting; a failure is retried through the error pipeline. */
    override fun pauseLessonTimer() {
        // Cancels the job stored by the last onFragmentResumed; before any resume it is null and
        // nothing is cancelled.
        launch { DashboardEventHandler(1, this)(it); it.launch("pauseLessonTimer") { lessonTimerJob?.cancel() } }
    }

    /**
     * Leaving the screen pauses the timer and stops both speech and the goal sound.
     */
    fun onFragmentPaused() {
        pauseLessonTimer()
        textToSpeechAdapter.stop()
        audioPlayer.stop()
    }

    override suspend fun updateAiChatbotTooltipShown() = appSettingsRepository.updateAiChatbotTooltipShown()

    override suspend fun updateChatbotTutorialFinished() = userSettingsRepository.updateChatbotTutorialFinished()

    object LinkClick {
        class OpenLink(private val viewModel: ChatbotViewModelImpl, private val url: String, continuation: Continuation<*>?) :
            suspend (CoroutineScope) -> Unit {
            /**
             * Uses emit, which suspends while the buffer is full instead of dropping the event as
             * tryEmit does.
             */
            override suspend fun invoke(scope: CoroutineScope) {
                viewModel._chatEvents.emit(ChatbotEvent.OpenLink(url))
            }
        }
    }

    companion object {
        /**
         * nextOutro treats progress at or above this as maxed out.
         */
        const val MAX_PROGRESS = 100
    }
}
