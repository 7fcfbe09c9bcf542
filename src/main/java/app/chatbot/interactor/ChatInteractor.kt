package app.chatbot.interactor

import dagger.internal.Factory
import javax.inject.Provider
import userinput.UserInputViewModel

/** Makes the chat screen's message field, which the screen keeps in its view-model store. */
class ChatInteractor(
    contextHolder: Provider<*>, userRepository: Provider<*>, chatbotRepository: Provider<*>, chatbotService: Provider<*>
) : Factory<UserInputViewModel> {
    override fun get() = UserInputViewModel()
}
