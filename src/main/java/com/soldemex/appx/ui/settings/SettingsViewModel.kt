/*
 * SettingsActivity's view model; it keeps only pref.
 */
package com.soldemex.appx.ui.settings

import com.soldemex.appx.base.BaseViewModel
import com.soldemex.appx.util.PreferencesHelper

class SettingsViewModel(val pref: PreferencesHelper) : BaseViewModel()
