/*
 * Each get call builds a new ClassroomMenuViewModelImpl from the current values of the
 * context-holder and user repository providers.
 */
package brivofen

import core.ApplicationContextHolder
import dagger.internal.Factory
import javax.inject.Provider
import user.UserRepository

class ClassroomMenuViewModelFactory(
    private val crashlytics: Provider<ApplicationContextHolder>,
    private val userRepository: Provider<UserRepository>
) : Factory<ClassroomMenuViewModelImpl> {
    override fun get() = ClassroomMenuViewModelImpl(crashlytics.get(), userRepository.get())
}
