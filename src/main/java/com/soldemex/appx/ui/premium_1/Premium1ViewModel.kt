/*
 * Adds no behavior to BaseViewModel; it only keeps the preferences helper.
 */
package com.soldemex.appx.ui.premium_1

import com.soldemex.appx.base.BaseViewModel
import com.soldemex.appx.util.PreferencesHelper

class Premium1ViewModel(val pref: PreferencesHelper) : BaseViewModel()
