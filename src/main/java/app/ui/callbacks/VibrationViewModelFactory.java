package app.ui.callbacks;

import inject.Factory;
import inject.Provider;

import context.ApplicationContextHolder;
import device.Dispatcher;
import user.UserRepository;

/**
 * Each get() builds a new VibrationViewModel, taking every dependency from its provider at that
 * moment.
 */
public final class VibrationViewModelFactory implements Factory {
    private final Provider<ApplicationContextHolder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<Dispatcher> vibratorProvider;

    public VibrationViewModelFactory(Provider<ApplicationContextHolder> crashlyticsProvider, Provider<UserRepository> userRepositoryProvider, Provider<Dispatcher> vibratorProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.vibratorProvider = vibratorProvider;
    }

    @Override // inject.Factory
    public final Object get() {
        // The argument order must match VibrationViewModel's constructor: context holder, user
        // repository, dispatcher.
        return new VibrationViewModel(this.crashlyticsProvider.get(), this.userRepositoryProvider.get(), this.vibratorProvider.get());
    }
}
