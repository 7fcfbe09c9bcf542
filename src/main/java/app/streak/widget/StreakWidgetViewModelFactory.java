package app.streak.widget;

import appcontext.ApplicationContextHolder;
import events.EventBus;
import settings.SessionManager;
import settings.UserSettingsRepository;
import user.UserRepository;
import widgetavailability.WidgetAvailabilityChecker;
import widgetavailability.WidgetAvailabilityCheckerFactory;

public final class StreakWidgetViewModelFactory implements Rb.b_2 {
    private final Rb.d_2<ApplicationContextHolder> crashlyticsProvider;
    private final Rb.d_2<EventBus> eventBusProvider;
    private final Rb.d_2<UserRepository> userRepositoryProvider;
    private final Rb.d_2<UserSettingsRepository> userSettingsRepositoryProvider;
    private final Rb.d_2<WidgetAvailabilityChecker> widgetAvailabilityCheckerProvider;

    public StreakWidgetViewModelFactory(Rb.d_2 provider, Rb.d_2 provider2, SessionManager provider3, Rb.d_2 provider4, WidgetAvailabilityCheckerFactory provider5) {
        this.crashlyticsProvider = provider;
        this.userRepositoryProvider = provider2;
        // Both casts go through the raw type, so the passed objects must implement Rb.d_2 or
        // construction throws ClassCastException; the element type is not checked here.
        this.userSettingsRepositoryProvider = (Rb.d_2<UserSettingsRepository>) (Rb.d_2) provider3;
        this.eventBusProvider = provider4;
        this.widgetAvailabilityCheckerProvider = (Rb.d_2<WidgetAvailabilityChecker>) (Rb.d_2) provider5;
    }

    @Override
    public Object get() {
        // Every call builds a new view model, reading each provider once in constructor parameter
        // order, not field declaration order.
        return new StreakWidgetViewModel((ApplicationContextHolder) this.crashlyticsProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (UserSettingsRepository) this.userSettingsRepositoryProvider.get(), (EventBus) this.eventBusProvider.get(), (WidgetAvailabilityChecker) this.widgetAvailabilityCheckerProvider.get());
    }
}
