/*
 * Keeps pref for the slider screen and adds nothing else.
 */
package com.soldemex.appx.ui.premium_slider

import com.soldemex.appx.base.BaseViewModel
import com.soldemex.appx.util.PreferencesHelper

class PremiumSliderViewModel(val pref: PreferencesHelper) : BaseViewModel()
