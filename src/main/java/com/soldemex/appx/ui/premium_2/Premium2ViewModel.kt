/*
 * Carries pref into BaseViewModel and defines no requests or state.
 */
package com.soldemex.appx.ui.premium_2

import com.soldemex.appx.base.BaseViewModel
import com.soldemex.appx.util.PreferencesHelper

class Premium2ViewModel(val pref: PreferencesHelper) : BaseViewModel()
