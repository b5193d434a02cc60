/*
 * Registers the app's objects with Koin: one PreferencesHelper shared across the container, and a
 * view model for each screen package that is built anew on every request. Each definition takes
 * its constructor argument from the same container through get(). The module works only after it
 * is loaded into a started Koin context that can supply those types.
 */
package com.soldemex.appx

import com.soldemex.appx.ui.about_us.AboutUsViewModel
import com.soldemex.appx.ui.boost.BoostViewModel
import com.soldemex.appx.ui.change_password.ChangePasswordViewModel
import com.soldemex.appx.ui.main.MainViewModel
import com.soldemex.appx.ui.my_account.MyAccountViewModel
import com.soldemex.appx.ui.page_detail.PageDetailViewModel
import com.soldemex.appx.ui.premium_1.Premium1ViewModel
import com.soldemex.appx.ui.premium_2.Premium2ViewModel
import com.soldemex.appx.ui.premium_3.Premium3ViewModel
import com.soldemex.appx.ui.premium_slider.PremiumSliderViewModel
import com.soldemex.appx.ui.privacy_come_first.PrivacyComeFirstViewModel
import com.soldemex.appx.ui.question.QuestionViewModel
import com.soldemex.appx.ui.reset_password.ResetPasswordViewModel
import com.soldemex.appx.ui.server_locations.ServerLocationsViewModel
import com.soldemex.appx.ui.settings.SettingsViewModel
import com.soldemex.appx.ui.signup.SignupViewModel
import com.soldemex.appx.ui.speed_test.SpeedTestViewModel
import com.soldemex.appx.ui.splash.SplashViewModel
import com.soldemex.appx.ui.welcome.WelcomeViewModel
import com.soldemex.appx.util.PreferencesHelper
import org.koin.dsl.module

val appModule = module {
    // single builds the helper on first lookup and returns that same object afterwards, so every
    // holder shares its state; get() resolves the getInstance argument by type.
    single { PreferencesHelper.getInstance(get()) }
    // factory runs its block on each injection, so two holders never share a view model instance
    // or anything it keeps.
    factory { SplashViewModel(get()) }
    factory { SignupViewModel(get()) }
    factory { MainViewModel(get()) }
    factory { ServerLocationsViewModel(get()) }
    factory { MyAccountViewModel(get()) }
    factory { ChangePasswordViewModel(get()) }
    factory { ResetPasswordViewModel(get()) }
    factory { Premium1ViewModel(get()) }
    factory { Premium2ViewModel(get()) }
    factory { Premium3ViewModel(get()) }
    factory { PremiumSliderViewModel(get()) }
    factory { BoostViewModel(get()) }
    factory { PrivacyComeFirstViewModel(get()) }
    factory { AboutUsViewModel(get()) }
    factory { SettingsViewModel(get()) }
    factory { QuestionViewModel(get()) }
    factory { WelcomeViewModel(get()) }
    factory { PageDetailViewModel(get()) }
    factory { SpeedTestViewModel(get()) }
}
