package brivofen

import core.ApplicationContextHolder
import dagger.internal.Factory
import javax.inject.Provider
import user.UserRepository

class BrivoFenViewModelFactory(
    private val crashlytics: Provider<ApplicationContextHolder>,
    private val userRepository: Provider<UserRepository>
) : Factory<BrivoFenViewModelImpl> {
    override fun get() = BrivoFenViewModelImpl(crashlytics.get(), userRepository.get())
}
