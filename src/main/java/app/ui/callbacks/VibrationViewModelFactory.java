/*
 * Dagger factory that builds a new VibrationViewModel on each get(), pulling a fresh value from
 * all three providers in the order of the view model's constructor.
 */
package app.ui.callbacks;

import dagger.internal.Factory;
import javax.inject.Provider;

import core.ApplicationContextHolder;
import haptics.DeviceVibrator;
import user.UserRepository;

public final class VibrationViewModelFactory implements Factory {
    private final Provider<ApplicationContextHolder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<DeviceVibrator> vibratorProvider;

    public VibrationViewModelFactory(Provider<ApplicationContextHolder> crashlyticsProvider, Provider<UserRepository> userRepositoryProvider, Provider<DeviceVibrator> vibratorProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.vibratorProvider = vibratorProvider;
    }

    @Override // dagger.internal.Factory
    public final Object get() {
        // Each call asks every provider again, so scoping depends on how those providers were
        // bound.
        return new VibrationViewModel(this.crashlyticsProvider.get(), this.userRepositoryProvider.get(), this.vibratorProvider.get());
    }
}
