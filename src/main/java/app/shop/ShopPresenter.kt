/*
 * Each get call builds a new ShopViewModel from the current values of the context-holder and user
 * repository providers.
 */
package app.shop

import core.ApplicationContextHolder
import dagger.internal.Factory
import javax.inject.Provider
import shop.ShopViewModel
import user.UserRepository

/** Makes the shop screen's view model. */
class ShopPresenter(
    private val crashlytics: Provider<ApplicationContextHolder>, private val userRepository: Provider<UserRepository>,
    billingClient: Provider<*>, apiService: Provider<*>, shopBillingModule: Provider<*>, shopAnalyticsModule: Provider<*>,
    preferences: Provider<*>
) : Factory<ShopViewModel> {
    /**
     * The context holder comes from the provider named crashlytics.
     */
    override fun get() = ShopViewModel(crashlytics.get(), userRepository.get())
}
