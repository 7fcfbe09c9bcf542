package app.di.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.base.errors.BaseViewModelImpl
import core.ApplicationContextHolder
import dagger.internal.Factory
import javax.inject.Provider
import user.UserRepository

/**
 * The view model that [factory] (a view-model factory or a provider of the view model) makes for a screen, kept
 * in the screen's own store (one per factory), so a screen that is injected again gets the same view model back.
 */
@Suppress("UNCHECKED_CAST")
fun <T> viewModelOf(owner: ViewModelStoreOwner, factory: Any): T =
    ViewModelProvider(owner, factory as? ViewModelProvider.Factory ?: object : ViewModelProvider.Factory {
        override fun <V : ViewModel> create(modelClass: Class<V>): V = (factory as Provider<*>).get() as V
    })[factory.javaClass.name, ViewModel::class.java] as T

/** A module provider that binds [value] to the screen that [fragment] provides. */
open class FragmentBound<T>(@JvmField val fragment: Provider<*>, private val value: T) : Factory<T> {
    override fun get(): T = value
}

/** Makes the view model of a screen to which the code gives no behaviour beyond the base view model's. */
open class BaseViewModelFactory(
    private val crashlytics: Provider<ApplicationContextHolder>,
    private val userRepository: Provider<UserRepository>
) : Factory<BaseViewModelImpl> {
    override fun get() = BaseViewModelImpl(crashlytics.get(), userRepository.get())
}
