/*
 * Builds the tutorial and outro replies for a standard chatbot. Each ChatControlAction is mapped
 * to an AnswerFactory, and the map is exposed as answerFactories. Tutorial steps chain through
 * their help actions: the first part offers SHOW_FEATURE_TUTORIAL_SECOND_PART, the second part
 * offers SHOW_GOALS_TUTORIAL, and the goals tutorial offers START_CONVERSATION. Message IDs are
 * resolved through getMessageText, and round models become answers through toChatbotResponse. The
 * companion extension functions run on an instance, so they can reach its private help-action
 * lists and its resourceProvider.
 */
package app.chatbot.reply

import app.chatbot.ChatControlAction
import app.chatbot.ChatHelp
import app.chatbot.ChatbotAnswer
import app.chatbot.ConversationPhase
import com.xeropan.student.R
import com.xeropan.student.feature.dashboard.learning.chatbot.StandardChatbot
import com.xeropan.student.model.core.LanguageRes
import com.xeropan.student.model.user.User
import factory.AnswerFactory
import chatbotrepository.StandardChatbotRepository
import chatbotmodel.ChatbotRoundModel
import user.UserRepository
import resources.Clock as ResourceProvider

internal class ChatbotTutorialAnswerFactory(
    userRepository: UserRepository,
    chatbotRepository: StandardChatbotRepository,
    chatbot: StandardChatbot,
    resourceProvider: ResourceProvider
) : BaseChatbotMessageSender<StandardChatbot, ChatbotRoundModel>(userRepository, chatbotRepository, chatbot, resourceProvider) {
    /**
     * Offered after the first tutorial part. It carries SHOW_FEATURE_TUTORIAL_SECOND_PART, which
     * the map below routes to SecondPartAnswerFactory.
     */
    private val helpActionForTutorialFirstPart =
        listOf(
            createHelpAction(
                textId = R.string.hw_feature_tutorial_chatbot_user_question_ok,
                action = ChatControlAction.SHOW_FEATURE_TUTORIAL_SECOND_PART
            )
        )
    /**
     * Offered after the second tutorial part. It carries SHOW_GOALS_TUTORIAL, which the map routes
     * to GoalsTutorialAnswerFactory.
     */
    private val helpActionForTutorialSecondPart =
        listOf(
            createHelpAction(
                textId = R.string.hw_feature_tutorial_chatbot_user_reaction_goals_tutorial,
                action = ChatControlAction.SHOW_GOALS_TUTORIAL
            )
        )
    /**
     * Ends the tutorial chain with START_CONVERSATION, which has no entry in this map.
     */
    private val helpActionForGoalsTutorial =
        listOf(
            createHelpAction(
                textId = R.string.hw_feature_tutorial_chatbot_user_reaction_begin,
                action = ChatControlAction.START_CONVERSATION
            )
        )
    /**
     * Declared after the three help-action lists, so they are already set when these factories
     * receive this. An action with no key here, such as START_CONVERSATION, gets no reply from
     * this map.
     */
    private val chatbotAnswerFactoryByChatControlAction:
        Map<ChatControlAction, AnswerFactory<User, Int, StandardChatbot, ChatbotAnswer>> = mapOf(
        ChatControlAction.GOALS_REACHED to GoalsReachedAnswerFactory(this),
        ChatControlAction.MAX_PROGRESS_REACHED to MaxProgressAnswerFactory(this),
        ChatControlAction.GOALS_AND_PROGRESS_REACHED to GoalsAndProgressAnswerFactory(this),
        ChatControlAction.SHOW_FEATURE_TUTORIAL_FIRST_PART to AnswerFactory { user, unreadCount, chatbot -> firstPartTutorialAnswer(resourceProvider, user, unreadCount, chatbot) },
        ChatControlAction.SHOW_FEATURE_TUTORIAL_SECOND_PART to SecondPartAnswerFactory(this, resourceProvider),
        ChatControlAction.SHOW_GOALS_TUTORIAL to GoalsTutorialAnswerFactory(this)
    )

    /**
     * Returns the same map instance on every read, so no factories are rebuilt.
     */
    override val answerFactories: Map<ChatControlAction, AnswerFactory<User, Int, StandardChatbot, ChatbotAnswer>>
        get() = chatbotAnswerFactoryByChatControlAction

    /**
     * Only the goals question takes format arguments: the names of the chatbot's first three
     * goals. chatbot.goals must therefore hold at least three entries, or the indexing throws.
     * Every other ID is a plain string lookup.
     */
    override fun getMessageText(messageId: Int): String {
        return when (messageId) {
            R.string.hw_feature_tutorial_chatbot_bot_question_goals -> resourceProvider.getFormattedString(
                messageId,
                chatbot.goals[0].name,
                chatbot.goals[1].name,
                chatbot.goals[2].name
            )
            else -> resourceProvider.getString(messageId)
        }
    }

    /**
     * Copies a round model onto an answer field by field. The phase is always BOT_ROUND whatever
     * the model holds, and progress is taken from reachedStar.
     */
    override fun toChatbotResponse(model: ChatbotRoundModel): ChatbotAnswer {
        // Help texts are trimmed, and the clickable flag is passed through unchanged.
        return ChatbotAnswer(
            messages = splitIntoMessages(model.text, chatbot),
            progress = model.reachedStar,
            helpTexts = model.helpMessages.map { ChatHelp(it.text.trim(), it.clickable) },
            reachedGoalsTags = model.reachedGoalsTags,
            conversationPhaseWhileTypingMessages = ConversationPhase.BOT_ROUND
        )
    }

    companion object {
        /**
         * Sends the four goal-tutorial messages as resource IDs, including the goals question that
         * getMessageText formats. It always uses an unreadCount of 0 and offers the
         * START_CONVERSATION help action. The chatbot parameter is not read here.
         */
        fun ChatbotTutorialAnswerFactory.goalsTutorialAnswer(
            user: User,
            chatbot: StandardChatbot,
        ): ChatbotAnswer {
            return createConversationState(
                messages = listOf(
                    R.string.hw_feature_tutorial_chatbot_bot_intro_1,
                    R.string.hw_feature_tutorial_chatbot_bot_question_goals,
                    R.string.hw_feature_tutorial_chatbot_bot_reaction_goals,
                    R.string.hw_feature_tutorial_chatbot_bot_go_for_it,
                ),
                user = user,
                actions = helpActionForGoalsTutorial,
                unreadCount = 0,
                phase = ConversationPhase.TUTORIAL
            )
        }

        /**
         * Passes already-resolved strings as secondPart and an empty ID list. The order is
         * progress, hints, explanations, the language-specific help line, then faulty answer. The
         * help line is picked by the target language's parentLanguageRes. Only EN, DE, ES, FR and
         * HU are handled, and any other value throws IllegalArgumentException. For example, a DE
         * parent puts the _de help line fourth.
         */
        fun ChatbotTutorialAnswerFactory.secondPartTutorialAnswer(
            resourceProvider: ResourceProvider,
            user: User,
            unreadCount: Int,
            chatbot: StandardChatbot
        ): ChatbotAnswer {
            val intro = listOf(
                resourceProvider.getString(R.string.hw_feature_tutorial_chatbot_bot_intro_progress),
                resourceProvider.getString(R.string.hw_feature_tutorial_chatbot_bot_intro_hints),
                resourceProvider.getString(R.string.hw_feature_tutorial_chatbot_bot_intro_explanations),
                when (chatbot.targetLanguage.parentLanguageRes) {
                    LanguageRes.EN -> this.resourceProvider.getString(R.string.hw_feature_tutorial_chatbot_bot_intro_help_en)
                    LanguageRes.DE -> this.resourceProvider.getString(R.string.hw_feature_tutorial_chatbot_bot_intro_help_de)
                    LanguageRes.ES -> this.resourceProvider.getString(R.string.hw_feature_tutorial_chatbot_bot_intro_help_es)
                    LanguageRes.FR -> this.resourceProvider.getString(R.string.hw_feature_tutorial_chatbot_bot_intro_help_fr)
                    LanguageRes.HU -> this.resourceProvider.getString(R.string.hw_feature_tutorial_chatbot_bot_intro_help_hu)
                    else -> throw IllegalArgumentException("There is no chatbot tutorial text for this language: ${chatbot.targetLanguage.parentLanguageRes}")
                },
                resourceProvider.getString(R.string.hw_feature_tutorial_chatbot_bot_intro_faulty_answer)
            )
            return createConversationState(
                messages = emptyList(),
                user = user,
                actions = helpActionForTutorialSecondPart,
                unreadCount = unreadCount,
                secondPart = intro,
                phase = ConversationPhase.TUTORIAL
            )
        }

        /**
         * Private, and reached only through the SHOW_FEATURE_TUTORIAL_FIRST_PART lambda in the
         * map. The opening line follows the same five-language rule and throws the same way. It is
         * followed by the shared second intro line, and the reply offers the second-part help
         * action.
         */
        private fun ChatbotTutorialAnswerFactory.firstPartTutorialAnswer(
            resourceProvider: ResourceProvider,
            user: User,
            unreadCount: Int,
            chatbot: StandardChatbot,
        ): ChatbotAnswer {
            val intro = listOf(
                when (chatbot.targetLanguage.parentLanguageRes) {
                    LanguageRes.EN -> this.resourceProvider.getString(R.string.hw_feature_tutorial_chatbot_bot_intro_1_en)
                    LanguageRes.DE -> this.resourceProvider.getString(R.string.hw_feature_tutorial_chatbot_bot_intro_1_de)
                    LanguageRes.ES -> this.resourceProvider.getString(R.string.hw_feature_tutorial_chatbot_bot_intro_1_es)
                    LanguageRes.FR -> this.resourceProvider.getString(R.string.hw_feature_tutorial_chatbot_bot_intro_1_fr)
                    LanguageRes.HU -> this.resourceProvider.getString(R.string.hw_feature_tutorial_chatbot_bot_intro_1_hu)
                    else -> throw IllegalArgumentException("There is no chatbot tutorial text for this language: ${chatbot.targetLanguage.parentLanguageRes}")
                },
                resourceProvider.getString(R.string.hw_feature_tutorial_chatbot_bot_intro_2)
            )
            return createConversationState(
                messages = emptyList(),
                user = user,
                actions = helpActionForTutorialFirstPart,
                unreadCount = unreadCount,
                secondPart = intro,
                phase = ConversationPhase.TUTORIAL
            )
        }
    }
}
