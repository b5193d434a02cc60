/*
 * WelcomeActivity's view model; it keeps only pref.
 */
package com.soldemex.appx.ui.welcome

import com.soldemex.appx.base.BaseViewModel
import com.soldemex.appx.util.PreferencesHelper

class WelcomeViewModel(val pref: PreferencesHelper) : BaseViewModel()
