/*
 * Builds the app-wide object graph and the injectors that fill screens. Service bindings are
 * public Provider fields: many are single() providers that build their object on the first get()
 * and return that object afterwards. Several fields are copies of one provider, so a repository or
 * tracker reached under different names is one instance. View models are made through one
 * ViewModelProvider.Factory that looks up their class in a map filled by the constructor. The
 * constructor ends by building a DispatchingAndroidInjector that maps each screen class to a
 * provider of its injector factory, and a screen's inject call goes through it to a subcomponent
 * or to BaseScreenInjector.
 */
package app.di.component;

import analytics.ApiService;
import android.provider.Settings;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.chatbot.ChatbotProviderFactory;
import app.chatbot.reply.ChatbotHandlerProvider;
import app.di.module.CoreModule;
import app.di.module.DataModule;
import app.di.module.FeatureModule;
import app.di.module.ServiceModule;
import app.dispatch3.ValidationSheetViewModel;
import app.levels.LevelProgressionRepository;
import app.main.MainViewModel;
import app.speech.SpeechControllersKt;
import app.storage.LocalDataSourceImpl;
import app.storage.SettingsDataStoreKt;
import app.streak.widget.StreakWidgetViewModel;
import app.streak.widget.StreakWidgetViewModelFactory;
import app.stream.StreamSource;
import app.stream.Timer;
import app.ui.callbacks.VibrationViewModel;
import app.ui.callbacks.VibrationViewModelFactory;
import app.ui.listeners.TimerViewModelFactory;
import appsettings.AppSettingsRepository;
import audio.AudioPlayer;
import backend.LessonsBackend;
import billing.BillingStandIn;
import billing.RestorePurchaseViewModel;
import billing.RestoreSubscriptionViewModel;
import purchase.PurchaseViewModel;
import brivofen.ClassroomMenuViewModelFactory;
import brivofen.ClassroomMenuViewModelImpl;
import chatbackend.ChatBackend;
import chatbotrepository.AiChatbotRepository;
import chatbotrepository.StandardChatbotRepository;
import com.xeropan.student.architecture.Navigator;
import com.xeropan.student.architecture.XeropanApplication;
import com.xeropan.student.feature.billing.family_product_info.FamilyProductInfoFragment;
import com.xeropan.student.feature.billing.parent.ShopActivity;
import com.xeropan.student.feature.billing.pro_welcome.ProWelcomeFragment;
import com.xeropan.student.feature.billing.pro_welcome.ProWelcomeViewModel;
import com.xeropan.student.feature.billing.sales.SalesFragment;
import com.xeropan.student.feature.billing.sales.SalesViewModel;
import com.xeropan.student.feature.billing.shop.ShopFragment;
import com.xeropan.student.feature.billing.store_error.StoreErrorFragment;
import com.xeropan.student.feature.classroom.class_list.ClassListViewModel;
import com.xeropan.student.feature.classroom.class_list.ClassroomClassListFragment;
import com.xeropan.student.feature.classroom.join.ClassroomJoinFragment;
import com.xeropan.student.feature.classroom.menu.ClassroomMenuFragment;
import com.xeropan.student.feature.dashboard.learn.LearnFragment;
import com.xeropan.student.feature.dashboard.learn.LearnViewModel;
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment;
import com.xeropan.student.feature.dashboard.learning.chatbot.microphone_permission.MicrophonePermissionFragment;
import com.xeropan.student.feature.dashboard.learning.exercise.fill_the_gap.FillTheGapFragment;
import com.xeropan.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment;
import com.xeropan.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment;
import com.xeropan.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment;
import com.xeropan.student.feature.dashboard.learning.exercise.odd_one_out.OddOneOutFragment;
import com.xeropan.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceFragment;
import com.xeropan.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment;
import com.xeropan.student.feature.dashboard.learning.exercise.word_puzzle.WordPuzzleFragment;
import com.xeropan.student.feature.dashboard.learning.expression.ExpressionItemFragment;
import com.xeropan.student.feature.dashboard.learning.flash_card.FlashCardFragment;
import com.xeropan.student.feature.dashboard.learning.flash_card.bottomsheet.FlashCardBottomSheetFragment;
import com.xeropan.student.feature.dashboard.learning.lesson.streak.calendar.StreakCalendarFragment;
import com.xeropan.student.feature.dashboard.learning.lesson.streak.info.StreakInfoFragment;
import com.xeropan.student.feature.dashboard.learning.lesson.streak.intro.widget.StreakWidgetIntroFragment;
import com.xeropan.student.feature.dashboard.learning.lesson.user_progress.UserProgressSummaryFragment;
import com.xeropan.student.feature.dashboard.learning.lesson.user_progress.UserProgressSummaryViewModel;
import com.xeropan.student.feature.dashboard.level_chooser.LevelChooserFragment;
import com.xeropan.student.feature.dashboard.practice.expression_list.ExpressionListFragment;
import com.xeropan.student.feature.dashboard.practice.expression_list.parent.ExpressionListActivity;
import com.xeropan.student.feature.dashboard.profile.ProfileFragment;
import com.xeropan.student.feature.dashboard.settings.settings_list.SettingsFragment;
import com.xeropan.student.feature.dashboard.settings.settings_list.SettingsViewModel;
import com.xeropan.student.feature.institutional_user.institutional_login.InstitutionalLoginFragment;
import com.xeropan.student.feature.institutional_user.institutional_login.InstitutionalLoginViewModel;
import com.xeropan.student.feature.main.MainActivity;
import com.xeropan.student.feature.onboarding.OnboardingActivity;
import com.xeropan.student.feature.onboarding.OnboardingViewModel;
import com.xeropan.student.feature.onboarding.onboarding_sales.OnboardingSalesFragment;
import com.xeropan.student.feature.onboarding.onboarding_sales.OnboardingSalesViewModel;
import com.xeropan.student.feature.onboarding.story_intro.StoryIntroFragment;
import com.xeropan.student.feature.onboarding.study_plan.StudyPlanFragment;
import com.xeropan.student.feature.onboarding.study_plan.StudyPlanViewModel;
import com.xeropan.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment;
import com.xeropan.student.feature.onboarding.terms_and_conditions.TermsAndConditionsViewModel;
import com.xeropan.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment;
import com.xeropan.student.feature.splash.SplashActivity;
import core.ApplicationContextHolder;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import datetime.Logger;
import dbaccess.DatabaseAccess;
import events.EventBus;
import feature.dashboard.DashboardFragment;
import feature.dashboard.DashboardViewModelFactory;
import feature.dashboard.DashboardViewModelImpl;
import feature.dashboard.LearnViewModelFactory;
import haptics.DeviceVibrator;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import javax.inject.Provider;
import joinclass.JoinClassViewModel;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import lessons.LessonRepository;
import login.LoginViewModel;
import neptun.NeptunLoginViewModel;
import permissions.ChatApi;
import profile.ProfileViewModel;
import recognizer.SpeechController;
import resources.Clock;
import sales.SalesIntroViewModel;
import sqlitedb.Database;
import streak.StreakViewModel;
import lessonplayer.LessonViewModel;
import scheduler.DeviceRegisterSchedulerContract;
import worker.device.DeviceRegisterScheduler;
import worker.device.WorkManagersKt;
import timer.LessonTimerViewModel;
import trial.TrialViewModel;
import home.HomeProgressTooltipViewModel;
import com.xeropan.student.feature.choice_dialog.ChoiceDialogViewModel;
import timer.TimerViewModel;
import translation.TranslationService;
import tts.TextToSpeechAdapter;
import tts.VoiceOutput;
import user.UserRepository;
import usersettings.UserSettingsRepository;
import widgetavailability.WidgetAvailabilityCheckerFactory;

/**
 * The app's graph: one per app, built by StartupAction2. Each app-wide binding is made once, on first use; each
 * screen is injected by the subcomponent that its class maps to in the dispatching injector.
 */
public final class AppComponentImpl {
  private final XeropanApplication application;

  /**
   * One ApplicationContextHolder per component, built on the first get(). It is the first argument
   * of every view model the map below builds, and errorHandlerProvider and
   * viewModelCommonsProvider are this same provider.
   */
  public final Provider<ApplicationContextHolder> applicationContextHolderProvider;
  /**
   * Built over the local database provider made in the constructor, so the first get() here is
   * what creates the Database, DatabaseAccess and LocalDataSourceImpl chain, once.
   */
  public final Provider<UserRepository> userRepositoryProvider;
  /**
   * Under this name the component hands out its single Clock. imageRepositoryProvider and
   * permissionManagerProvider are the same provider, and the chat handler also receives this
   * Clock.
   */
  public final Provider<Clock> resourceProviderProvider;
  /**
   * Holds the single DeviceVibrator, which the VibrationViewModel factory receives as a provider.
   */
  public final Provider<DeviceVibrator> dispatcherProvider;
  /**
   * The one LessonRepository, built over LessonsBackend.INSTANCE. Eight other fields below are
   * this same provider object, so all of them return one repository.
   */
  public final Provider<LessonRepository> lessonRepository;
  /**
   * Its first get() also fetches the user repository singleton, so it may build the database chain
   * if nothing has yet.
   */
  public final Provider<LevelProgressionRepository> levelRepositoryProvider;
  public final Provider<Logger> loggerProvider;
  /**
   * One Timer, built with fixed arguments on the first get(). textToSpeechProvider is this same
   * provider, and the TimerViewModel factory is handed it.
   */
  public final Provider<StreamSource> streamSourceProvider;
  /**
   * One ApiService per component. The six analytics names and featureFlagProvider and
   * answerCheckerProvider are this provider, and the speech controller and LessonViewModel get the
   * same instance.
   */
  public final Provider<ApiService> apiServiceProvider;
  /**
   * The controller is built with the ApiService singleton, so a first get() here also creates that
   * service.
   */
  public final Provider<SpeechController> speechRecognizerProvider;
  /**
   * The IO dispatcher, the shared pool for blocking work, held as a plain CoroutineContext. It
   * exists as soon as the component does, with nothing deferred.
   */
  public final Provider<CoroutineContext> coroutineContextProvider;
  /**
   * AppSettingsRepository and UserSettingsRepository below are both built on the one DataStore
   * made in the constructor, so they read and write the same stored preferences.
   */
  public final Provider<AppSettingsRepository> preferencesProvider;
  public final Provider<UserSettingsRepository> sessionManagerProvider;
  public final Provider<AudioPlayer> audioPlayerProvider;
  /**
   * Wraps the navigator field, so get() returns the very object getNavigator() returns.
   */
  public final Provider<Navigator> exerciseNavigatorProvider;
  /**
   * One factory for the whole app. BaseScreenInjector writes it into every screen it injects.
   */
  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  /**
   * Wraps the dispatcher that the constructor builds last, so it is set once construction has
   * finished.
   */
  public final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;
  /** The backends are in-process stand-ins (stubs/backend): there is no server address or key to hand on. */
  public final Provider<String> apiBaseUrlProvider = InstanceFactory.createNullable(null);
  /**
   * This is the same provider object as apiBaseUrlProvider, and sourceLanguageProvider and
   * targetLanguageProvider alias it too, so all four names yield the null that createNullable
   * allows. Field initializers run in textual order, so this line must stay below the one it
   * copies.
   */
  public final Provider<String> apiKeyProvider = apiBaseUrlProvider;
  /**
   * One BillingStandIn instance, made with the component. shopBillingModule hands out the same
   * object.
   */
  public final Provider<BillingStandIn> billingClient = InstanceFactory.create(BillingStandIn.INSTANCE);
  /**
   * Field initializers run before the constructor body, so this provider already exists when the
   * StreakWidgetViewModel factory receives it. It makes one EventBus, on the first get().
   */
  public final Provider<EventBus> eventBusProvider = single(EventBus::new);
  /**
   * The scheduler is built over the WorkManager taken from the application, and only when it is
   * first requested.
   */
  public final Provider<DeviceRegisterSchedulerContract> deviceRegisterSchedulerProvider;

  // The chat screen's bindings.
  public final Provider<ChatApi> chatApiProvider;
  /**
   * Built once, from the user repository, the Clock, the standard chat repository and an
   * AiChatbotRepository. Because the provider is single(), that AiChatbotRepository is also made
   * only once.
   */
  public final Provider<ChatbotHandlerProvider> chatbotEventFactoryProvider;
  /**
   * Wraps the single ChatBackend that chatApiProvider makes.
   */
  public final Provider<StandardChatbotRepository> chatbotRepositoryProvider;
  /**
   * Under this name the single TextToSpeechAdapter is handed out. It is built with the application
   * on the first get().
   */
  public final Provider<TextToSpeechAdapter> voiceRecorderProvider;
  /** The sound played when a goal of the conversation is reached. */
  public final Provider<String> recordingDirectoryProvider = InstanceFactory.create(Settings.System.DEFAULT_NOTIFICATION_URI.toString());
  /**
   * The VoiceOutput is created eagerly with the component, and the same one is returned on every
   * get().
   */
  public final Provider<VoiceOutput> voiceRecordingProvider = InstanceFactory.create(new VoiceOutput());
  /**
   * One TranslationService.Factory, made with the component and shared by every caller.
   */
  public final Provider<TranslationService.Factory> speechServiceProvider = InstanceFactory.create(new TranslationService.Factory());
  /** Makes the id of each new chat session. */
  public final Provider<Object> chatbotStateProvider = ChatbotProviderFactory.ProviderHolder.INSTANCE;
  /**
   * This refers to the very provider above, so it must stay declared after it.
   */
  public final Provider<Object> chatSessionProvider = chatbotStateProvider;
  /**
   * Set in the constructor to chatApiProvider, so it hands out the same ChatBackend.
   */
  public final Provider<ChatApi> chatbotServiceProvider;

  // The crash reporter handles the errors that screens report.
  public final Provider<ApplicationContextHolder> errorHandlerProvider;
  // The lesson repository also keeps the exercises and the user's progress in them.
  public final Provider<LessonRepository> repositoryModuleProvider, exerciseUserRepositoryProvider, progressRepositoryProvider;
  // The app's analytics record what the screens, the exercises and the shop report.
  public final Provider<ApiService> analyticsTrackerProvider, exerciseTrackerProvider, trackerProvider, eventLoggerProvider,
      eventLoggerModule, shopAnalyticsModule;
  /**
   * Set to audioPlayerProvider, so sound effects and getAudioPlayer() share one AudioPlayer.
   */
  public final Provider<AudioPlayer> soundEffectsProvider;
  public final Provider<BillingStandIn> shopBillingModule = billingClient;

  // The same bindings under the names the Kotlin subcomponents use.
  public final Provider<ApplicationContextHolder> viewModelCommonsProvider;
  public final Provider<UserRepository> viewModelRepositoryProvider;
  public final Provider<Clock> imageRepositoryProvider, permissionManagerProvider;
  public final Provider<LessonRepository> exerciseSessionRepositoryProvider, lessonProgressProvider, exerciseEvaluatorProvider,
      exerciseRepositoryProvider, flashCardProgressProvider;
  public final Provider<StreamSource> textToSpeechProvider;
  public final Provider<ApiService> featureFlagProvider, answerCheckerProvider;
  public final Provider<AppSettingsRepository> appSettingsProvider;
  public final Provider<String> sourceLanguageProvider, targetLanguageProvider;

  /**
   * Created before the constructor body runs, so exerciseNavigatorProvider wraps this instance.
   * SplashActivity is given the same one through getNavigator().
   */
  private final Navigator navigator = new Navigator();
  /**
   * Written only in the constructor. After that, the view-model factory only reads it. A second
   * put with the same key replaces the first.
   */
  private final Map<Class<?>, Provider<?>> viewModelFactories = new HashMap<>();
  private final DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

  /**
   * Registers the bindings without building them: single() providers run their lambda on the first
   * get(), so the first screen that needs the user repository pays for creating the database. Java
   * requires a blank final field to be assigned before a lambda in the constructor reads it, so
   * these assignments keep their order.
   */
  public AppComponentImpl(CoreModule coreModule, DataModule dataModule, ServiceModule serviceModule, FeatureModule featureModule, XeropanApplication application) {
    this.application = application;
    applicationContextHolderProvider = single(() -> new ApplicationContextHolder(application));
    // WorkManager is looked up from the application only when the scheduler is first requested.
    deviceRegisterSchedulerProvider = single(() -> new DeviceRegisterScheduler(WorkManagersKt.workManager(application)));
    // A local variable, so only the user-repository lambda reaches it. Wrapping it in single()
    // keeps it to one Database object over the named file.
    Provider<Database> database = single(() -> new Database(application, "student.db"));
    userRepositoryProvider = single(() -> new UserRepository(new LocalDataSourceImpl(new DatabaseAccess(database.get()))));
    resourceProviderProvider = single(() -> new Clock(application));
    dispatcherProvider = single(() -> new DeviceVibrator(application));
    lessonRepository = single(() -> new LessonRepository(LessonsBackend.INSTANCE));
    // Reads userRepositoryProvider, which must be assigned above this line. A first get() here
    // builds the user repository if nothing has yet.
    levelRepositoryProvider = single(() -> new LevelProgressionRepository(userRepositoryProvider.get()));
    loggerProvider = single(Logger::new);
    streamSourceProvider = single(() -> new Timer(1000L, 0L));
    apiServiceProvider = single(ApiService::new);
    speechRecognizerProvider = single(() -> SpeechControllersKt.createSpeechController(application, apiServiceProvider.get()));
    coroutineContextProvider = InstanceFactory.create((CoroutineContext) Dispatchers.getIO());
    // A local DataStore provider, shared by the two settings repositories below so that they use
    // one instance rather than two.
    Provider<DataStore<Preferences>> settings = single(() -> SettingsDataStoreKt.createSettingsDataStore(application));
    preferencesProvider = single(() -> new AppSettingsRepository(settings.get()));
    sessionManagerProvider = single(() -> new UserSettingsRepository(settings.get()));
    audioPlayerProvider = single(() -> new AudioPlayer(application));
    exerciseNavigatorProvider = InstanceFactory.create(navigator);
    // The anonymous factory reads viewModelFactories at creation time, so entries registered later
    // in this constructor are still found.
    viewModelFactoryProvider = InstanceFactory.create(new ViewModelProvider.Factory() {
      @Override
      @SuppressWarnings("unchecked")
      public <T extends ViewModel> T create(Class<T> modelClass) {
        // The lookup is by exact class, so a view model is found only under the class it was
        // registered with. A subclass or a supertype of that class is not found.
        Provider<?> factory = viewModelFactories.get(modelClass);
        // An unregistered class fails here, when the view model is created, with the class named
        // in the message.
        if (factory == null) throw new IllegalArgumentException("No view model factory for " + modelClass);
        // The cast is unchecked. Each entry must return an instance of its key class, or the
        // caller gets a ClassCastException where it uses the result.
        return (T) factory.get();
      }
    });

    // The view models that screens get through the view-model factory.
    viewModelFactories.put(DashboardViewModelImpl.class, new DashboardViewModelFactory(applicationContextHolderProvider, userRepositoryProvider));
    // For example, when a screen asks for InstitutionalLoginViewModel, the entry that bind stores
    // calls its two-argument constructor with the current context holder and user repository.
    bind(InstitutionalLoginViewModel.class, InstitutionalLoginViewModel::new);
    viewModelFactories.put(ClassroomMenuViewModelImpl.class, new ClassroomMenuViewModelFactory(applicationContextHolderProvider, userRepositoryProvider));
    bind(ClassListViewModel.class, ClassListViewModel::new);
    bind(SalesViewModel.class, SalesViewModel::new);
    bind(ProWelcomeViewModel.class, ProWelcomeViewModel::new);
    bind(TermsAndConditionsViewModel.class, TermsAndConditionsViewModel::new);
    bind(StudyPlanViewModel.class, StudyPlanViewModel::new);
    bind(OnboardingSalesViewModel.class, OnboardingSalesViewModel::new);
    bind(LoginViewModel.class, LoginViewModel::new);
    bind(OnboardingViewModel.class, OnboardingViewModel::new);
    bind(SettingsViewModel.class, SettingsViewModel::new);
    bind(UserProgressSummaryViewModel.class, UserProgressSummaryViewModel::new);
    bind(JoinClassViewModel.class, JoinClassViewModel::new);
    bind(StreakViewModel.class, StreakViewModel::new);
    bind(RestorePurchaseViewModel.class, RestorePurchaseViewModel::new);
    bind(RestoreSubscriptionViewModel.class, RestoreSubscriptionViewModel::new);
    bind(PurchaseViewModel.class, PurchaseViewModel::new);
    bind(NeptunLoginViewModel.class, NeptunLoginViewModel::new);
    bind(TrialViewModel.class, TrialViewModel::new);
    bind(SalesIntroViewModel.class, SalesIntroViewModel::new);
    bind(LessonTimerViewModel.class, LessonTimerViewModel::new);
    bind(ChoiceDialogViewModel.class, ChoiceDialogViewModel::new);
    // These three-argument view models are built inline. Each create call makes a new view model,
    // while the repositories passed in are the shared singletons.
    viewModelFactories.put(ValidationSheetViewModel.class, () -> new ValidationSheetViewModel(applicationContextHolderProvider.get(), userRepositoryProvider.get(), sessionManagerProvider.get()));
    viewModelFactories.put(HomeProgressTooltipViewModel.class, () -> new HomeProgressTooltipViewModel(applicationContextHolderProvider.get(), userRepositoryProvider.get(), sessionManagerProvider.get()));
    viewModelFactories.put(ProfileViewModel.class, () -> new ProfileViewModel(applicationContextHolderProvider.get(), userRepositoryProvider.get(), sessionManagerProvider.get()));
    // LessonViewModel takes the ApiService singleton as its third argument instead of the settings
    // repository.
    viewModelFactories.put(LessonViewModel.class, () -> new LessonViewModel(applicationContextHolderProvider.get(), userRepositoryProvider.get(), apiServiceProvider.get()));
    viewModelFactories.put(LearnViewModel.class, new LearnViewModelFactory(applicationContextHolderProvider, userRepositoryProvider, sessionManagerProvider));
    // MainViewModel takes the app settings repository as its third argument.
    viewModelFactories.put(MainViewModel.class, () -> new MainViewModel(applicationContextHolderProvider.get(), userRepositoryProvider.get(), preferencesProvider.get()));
    // The WidgetAvailabilityCheckerFactory is made once, here at registration, and its supplier
    // returns the application.
    viewModelFactories.put(StreakWidgetViewModel.class, new StreakWidgetViewModelFactory(applicationContextHolderProvider, userRepositoryProvider,
        sessionManagerProvider, eventBusProvider, new WidgetAvailabilityCheckerFactory(() -> application)));
    viewModelFactories.put(VibrationViewModel.class, new VibrationViewModelFactory(applicationContextHolderProvider, userRepositoryProvider, dispatcherProvider));
    viewModelFactories.put(TimerViewModel.class, new TimerViewModelFactory(applicationContextHolderProvider, userRepositoryProvider, streamSourceProvider));

    // The single chat api. Both chat repositories and chatbotServiceProvider end up with this one
    // ChatBackend.
    chatApiProvider = single(ChatBackend::new);
    chatbotRepositoryProvider = single(() -> new StandardChatbotRepository(chatApiProvider.get()));
    chatbotEventFactoryProvider = single(() -> new ChatbotHandlerProvider(userRepositoryProvider.get(), resourceProviderProvider.get(),
        chatbotRepositoryProvider.get(), new AiChatbotRepository(chatApiProvider.get())));
    voiceRecorderProvider = single(() -> new TextToSpeechAdapter(application));
    chatbotServiceProvider = chatApiProvider;

    // These lines copy provider references, not values: every name on the left is the same
    // Provider object as the one on the right. For example, exerciseTrackerProvider.get() and
    // apiServiceProvider.get() return one ApiService, and the first get() under any of the names
    // builds it.
    errorHandlerProvider = applicationContextHolderProvider;
    repositoryModuleProvider = exerciseUserRepositoryProvider = progressRepositoryProvider = lessonRepository;
    analyticsTrackerProvider = exerciseTrackerProvider = trackerProvider = eventLoggerProvider = eventLoggerModule = shopAnalyticsModule = apiServiceProvider;
    soundEffectsProvider = audioPlayerProvider;
    viewModelCommonsProvider = applicationContextHolderProvider;
    viewModelRepositoryProvider = userRepositoryProvider;
    imageRepositoryProvider = permissionManagerProvider = resourceProviderProvider;
    exerciseSessionRepositoryProvider = lessonProgressProvider = exerciseEvaluatorProvider = exerciseRepositoryProvider = flashCardProgressProvider = lessonRepository;
    textToSpeechProvider = streamSourceProvider;
    featureFlagProvider = answerCheckerProvider = apiServiceProvider;
    appSettingsProvider = preferencesProvider;
    sourceLanguageProvider = apiBaseUrlProvider;
    targetLanguageProvider = apiKeyProvider;

    // The keys are screen classes. The values are providers, so no injector factory exists until a
    // screen of that class is injected.
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();
    // The raw (Provider) cast fits ProviderSwitch into the map's value type. The dispatcher casts
    // what it returns to a factory for the key's class, so each switch must yield the matching
    // factory.
    injectors.put(SplashActivity.class, (Provider) new ProviderSwitch(this, 0));
    injectors.put(MemoryExerciseFragment.class, (Provider) new ProviderSwitch(this, 1));
    injectors.put(MainActivity.class, (Provider) new ProviderSwitch(this, 2));
    injectors.put(StoryIntroFragment.class, (Provider) new ProviderSwitch(this, 4));
    injectors.put(FillTheGapFragment.class, (Provider) new ProviderSwitch(this, 5));
    injectors.put(OnboardingActivity.class, (Provider) new ProviderSwitch(this, 6));
    injectors.put(SettingsFragment.class, (Provider) new ProviderSwitch(this, 7));
    injectors.put(DashboardFragment.class, (Provider) new ProviderSwitch2(this, 1));
    injectors.put(ProfileFragment.class, (Provider) new ProviderSwitch2(this, 2));
    injectors.put(SingleChoiceFragment.class, new ComponentSwitchProvider1<>(this, 0));
    injectors.put(StreakCalendarFragment.class, new ComponentSwitchProvider1<>(this, 5));
    injectors.put(ExpressionListActivity.class, new ComponentSwitchProvider1<>(this, 6));
    injectors.put(OddOneOutFragment.class, new ComponentSwitchProvider2<>(this, 0));
    injectors.put(ChatbotFragment.class, new ComponentSwitchProvider2<>(this, 1));
    injectors.put(ExpressionItemFragment.class, new ComponentSwitchProvider2<>(this, 2));
    injectors.put(ExpressionListFragment.class, new ComponentSwitchProvider2<>(this, 3));
    injectors.put(MatchThePairsFragment.class, new ComponentSwitchProvider3<>(this, 0));
    injectors.put(FlashCardBottomSheetFragment.class, new ComponentSwitchProvider3<>(this, 2));
    injectors.put(ShopFragment.class, new ComponentSwitchProvider3<>(this, 3));
    injectors.put(MicrophonePermissionFragment.class, new ComponentSwitchProvider4<>(this, 1));
    injectors.put(LevelChooserFragment.class, new ComponentSwitchProvider4<>(this, 2));
    injectors.put(StoreErrorFragment.class, new ComponentSwitchProvider4<>(this, 3));
    injectors.put(StreakInfoFragment.class, new ComponentSwitchProvider4<>(this, 5));
    injectors.put(FamilyProductInfoFragment.class, new ComponentSwitchProvider5<>(this, 3));
    // Each get() makes a new builder, and each create call makes a new subcomponent, so no two
    // fragments share one.
    injectors.put(FlashCardFragment.class, () -> new FlashCardFragmentSubcomponentBuilder(this));
    injectors.put(ImageDescriptorFragment.class, () -> new ImageDescriptorFragmentSubcomponentBuilder(this));
    injectors.put(WhatIsOnThePictureFragment.class, () -> new WhatIsOnThePictureFragmentSubcomponentBuilder(this));
    injectors.put(WordPuzzleFragment.class, () -> new WordPuzzleFragmentSubcomponentBuilder(this));
    injectors.put(ShopActivity.class, () -> new ShopActivityInjectorFactory(this));
    // The screens the code has no subcomponent for get their base fields.
    Provider<AndroidInjector.Factory<?>> baseScreen = () -> new BaseScreenInjectorFactory(this);
    injectors.put(ProWelcomeFragment.class, baseScreen);
    injectors.put(SalesFragment.class, baseScreen);
    injectors.put(ClassroomClassListFragment.class, baseScreen);
    injectors.put(ClassroomMenuFragment.class, baseScreen);
    injectors.put(LearnFragment.class, baseScreen);
    injectors.put(StreakWidgetIntroFragment.class, baseScreen);
    injectors.put(UserProgressSummaryFragment.class, baseScreen);
    injectors.put(InstitutionalLoginFragment.class, baseScreen);
    injectors.put(OnboardingSalesFragment.class, baseScreen);
    injectors.put(StudyPlanFragment.class, baseScreen);
    injectors.put(TermsAndConditionsFragment.class, baseScreen);
    injectors.put(ThirdPartyLoginFragment.class, baseScreen);
    injectors.put(ClassroomJoinFragment.class, baseScreen);
    // The dispatcher matches an object by its exact class, so an unmapped class, or a subclass of
    // a mapped one, makes inject throw IllegalArgumentException. The empty map is the string-keyed
    // one, which has no entries.
    dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(injectors, Collections.emptyMap());
    // Assigned last, after the dispatcher exists, so this provider never wraps null.
    fragmentInjectorProvider = InstanceFactory.create(dispatchingAndroidInjector);
  }

  /**
   * Both singletons are fetched each time a view model is created, not at registration, so
   * registering these view models builds nothing.
   */
  private void bind(Class<? extends ViewModel> viewModel, BiFunction<ApplicationContextHolder, UserRepository, ViewModel> make) {
    viewModelFactories.put(viewModel, () -> make.apply(applicationContextHolderProvider.get(), userRepositoryProvider.get()));
  }

  /**
   * DoubleCheck runs the given provider at most once, even when several threads call get()
   * together, and then returns the cached object on every later call.
   */
  private static <T> Provider<T> single(Provider<T> provider) {
    return DoubleCheck.provider(provider);
  }

  /**
   * Hands back the same component it receives, with nothing built or copied.
   */
  static AppComponentImpl access(AppComponentImpl appComponentImpl) {
    return appComponentImpl;
  }

  static AppComponentImpl getComponent(AppComponentImpl appComponentImpl) {
    return appComponentImpl;
  }

  /**
   * Returns the dispatcher that the constructor builds last. BaseScreenInjector writes this into
   * every screen's injector fields.
   */
  public DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    return dispatchingAndroidInjector;
  }

  /**
   * The same dispatcher object as dispatchingAndroidInjector(), under a second name.
   */
  public DispatchingAndroidInjector<Object> fragmentInjector() {
    return dispatchingAndroidInjector;
  }

  /**
   * The navigator created with the component, the same one exerciseNavigatorProvider hands out and
   * SplashActivity receives.
   */
  public Navigator getNavigator() {
    return navigator;
  }

  /**
   * Goes through the single provider: the first call builds the AudioPlayer, and later calls and
   * soundEffectsProvider return that same object.
   */
  public AudioPlayer getAudioPlayer() {
    return audioPlayerProvider.get();
  }
}
