/*
 * Error-handler lambdas that, when run with an ErrorProcessor scope, retry work by launching named
 * actions again.
 */
package app.chatbot

import app.base.errors.ErrorProcessor
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotViewModelImpl
import com.xeropan.student.feature.institutional_user.institutional_login.InitiatePublicAdministrationLogin
import com.xeropan.student.feature.institutional_user.institutional_login.InstitutionalLoginCollector
import com.xeropan.student.feature.institutional_user.institutional_login.InstitutionalLoginViewModel

/**
 * Launches the text-to-speech action for this text on the owner again, passing null as its third
 * argument.
 */
internal class ProcessErrorsAction(val owner: ChatbotViewModelImpl, val text: String):
    (ErrorProcessor.Scope) -> Unit by { scope ->
        scope.launch(
            name = "playTextToSpeechAudioForMessage",
            block = TextToSpeechForMessageAction(owner, text, null)
        )
    }

/**
 * Registers InstitutionalLoginCollector on the scope first, then relaunches the public
 * administration login with the same token.
 */
internal class ProcessErrorsAction2(val owner: InstitutionalLoginViewModel,
                                    val token: String):
    (ErrorProcessor.Scope) -> Unit by { scope ->
    scope.collect(InstitutionalLoginCollector(owner, null))
    scope.launch(
        name = "initiatePublicAdministrationLogin",
        block = InitiatePublicAdministrationLogin(null, owner, token)
    )
}
