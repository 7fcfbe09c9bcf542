/*
 * Configures an ErrorProcessor.Scope passed in as the receiver, launching work under a label that
 * names the action. Kind 0 treats scope as the chatbot view model and launches opening the clicked
 * link URL. Any other kind treats it as the login view model, installs that model's error handler
 * and then launches Google login for the given activity. Scope and argument must match the kind,
 * as both are cast without checks.
 */
package app.chatbot;

import android.app.Activity;

import app.base.errors.ErrorProcessor;

import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotViewModelImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import login.LoginActions;
import login.LoginViewModel;

public final class ChatbotLinkAndLoginHandler implements Function1 {
    public final int kind;

    /**
     * Holds either the chatbot or the login view model depending on kind; both are typed here as
     * ErrorProcessor.
     */
    public final ErrorProcessor scope;

    public final Object argument;

    public ChatbotLinkAndLoginHandler(ErrorProcessor errorScope, Object argument, int kind) {
        this.kind = kind;
        this.scope = errorScope;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object receiver) {
        switch (this.kind) {
            case 0:
                ChatbotViewModelImpl viewModel = (ChatbotViewModelImpl) this.scope;
                String url = (String) this.argument;
                ErrorProcessor.Scope builder = (ErrorProcessor.Scope) receiver;
                builder.launch("onLinkClicked", new ChatbotViewModelImpl.LinkClick.OpenLink(viewModel, url, null));
                return Unit.INSTANCE;
            default:
                LoginViewModel loginViewModel = (LoginViewModel) this.scope;
                Activity activity = (Activity) this.argument;
                ErrorProcessor.Scope builder2 = (ErrorProcessor.Scope) receiver;
                builder2.onError(new LoginActions.HandleError(loginViewModel, null));
                builder2.launch("onGoogleLoginStarted", new LoginActions.StartGoogleLogin(loginViewModel, activity, null));
                return Unit.INSTANCE;
        }
    }
}
