/*
 * Adds nothing to BaseViewModel beyond keeping the preferences helper as pref.
 */
package com.soldemex.appx.ui.about_us

import com.soldemex.appx.base.BaseViewModel
import com.soldemex.appx.util.PreferencesHelper

class AboutUsViewModel(val pref: PreferencesHelper) : BaseViewModel()
