package app.exercise

import javax.inject.Provider

/**
 * What every exercise screen shares: one bundle per screen, built once by its subcomponent and handed to the
 * screen, which takes each dependency from its provider when it needs it.
 */
class ExerciseDependencies(
    @JvmField val contextHolder: Provider<*>,
    @JvmField val userRepository: Provider<*>,
    @JvmField val exerciseRepository: Provider<*>,
    @JvmField val userProgressRepository: Provider<*>,
    @JvmField val sessionManager: Provider<*>,
    @JvmField val preferences: Provider<*>,
    @JvmField val apiBaseUrl: Provider<*>,
    @JvmField val apiKey: Provider<*>,
    @JvmField val streamSource: Provider<*>,
    @JvmField val apiService: Provider<*>,
    @JvmField val progressRepository: Provider<*>,
    @JvmField val audioPlayer: Provider<*>,
    @JvmField val speechRecognizer: Provider<*>,
    @JvmField val analyticsTracker: Provider<*>
)
