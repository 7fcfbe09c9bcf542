/*
 * Implements Dagger's Factory interface to build a StreakWidgetViewModel. The constructor stores
 * five providers in final fields. Each get() call then asks every provider for a value and passes
 * the five values to the view model constructor.
 */
package app.streak.widget;

import core.ApplicationContextHolder;
import events.EventBus;
import usersettings.UserSettingsRepository;
import user.UserRepository;
import widgetavailability.WidgetAvailabilityChecker;
import widgetavailability.WidgetAvailabilityCheckerFactory;

public final class StreakWidgetViewModelFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ApplicationContextHolder> crashlyticsProvider;
    private final javax.inject.Provider<EventBus> eventBusProvider;
    private final javax.inject.Provider<UserRepository> userRepositoryProvider;
    private final javax.inject.Provider<UserSettingsRepository> userSettingsRepositoryProvider;
    private final javax.inject.Provider<WidgetAvailabilityChecker> widgetAvailabilityCheckerProvider;

    /**
     * Parameters map by position: context holder, user repository, user settings, event bus,
     * availability checker. The fifth is typed as a factory class, yet it is stored as a provider.
     */
    public StreakWidgetViewModelFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, WidgetAvailabilityCheckerFactory provider5) {
        this.crashlyticsProvider = provider;
        this.userRepositoryProvider = provider2;
        // Both casts go through the raw type, so the passed objects must implement javax.inject.Provider or
        // construction throws ClassCastException; the element type is not checked here.
        this.userSettingsRepositoryProvider = (javax.inject.Provider<UserSettingsRepository>) (javax.inject.Provider) provider3;
        this.eventBusProvider = provider4;
        this.widgetAvailabilityCheckerProvider = (javax.inject.Provider<WidgetAvailabilityChecker>) (javax.inject.Provider) provider5;
    }

    @Override
    public Object get() {
        // Each get() call invokes all five providers. The values are passed in
        // constructor-parameter order, so reordering either side mismatches the casts.
        return new StreakWidgetViewModel((ApplicationContextHolder) this.crashlyticsProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (UserSettingsRepository) this.userSettingsRepositoryProvider.get(), (EventBus) this.eventBusProvider.get(), (WidgetAvailabilityChecker) this.widgetAvailabilityCheckerProvider.get());
    }
}
