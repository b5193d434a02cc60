/*
 * Adds no requests or state; it only keeps pref for the screen.
 */
package com.soldemex.appx.ui.boost

import com.soldemex.appx.base.BaseViewModel
import com.soldemex.appx.util.PreferencesHelper

class BoostViewModel(val pref: PreferencesHelper) : BaseViewModel()
