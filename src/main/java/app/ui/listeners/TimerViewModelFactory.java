/*
 * Dagger factory that builds a new TimerViewModel on each get(), pulling a fresh value from each
 * of the three providers.
 */
package app.ui.listeners;

import dagger.internal.Factory;
import javax.inject.Provider;

import core.ApplicationContextHolder;
import user.UserRepository;

import app.stream.StreamSource;
import timer.TimerViewModel;

public final class TimerViewModelFactory implements Factory {
    private final Provider<ApplicationContextHolder> crashlyticsProvider;
    private final Provider<StreamSource> learningTimerProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    /**
     * The parameter order here, with the user repository before the timer source, matches the
     * order passed to the TimerViewModel constructor, not the order the fields are declared in.
     */
    public TimerViewModelFactory(Provider<ApplicationContextHolder> crashlyticsProvider, Provider<UserRepository> userRepositoryProvider, Provider<StreamSource> learningTimerProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.learningTimerProvider = learningTimerProvider;
    }

    @Override // dagger.internal.Factory
    public final Object get() {
        // Every call asks all providers again, so whether values are shared depends on how they
        // were bound.
        return new TimerViewModel(this.crashlyticsProvider.get(), this.userRepositoryProvider.get(), this.learningTimerProvider.get());
    }
}
