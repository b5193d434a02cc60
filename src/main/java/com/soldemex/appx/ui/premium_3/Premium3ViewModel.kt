/*
 * Holds only the preferences helper; all behavior comes from BaseViewModel.
 */
package com.soldemex.appx.ui.premium_3

import com.soldemex.appx.base.BaseViewModel
import com.soldemex.appx.util.PreferencesHelper

class Premium3ViewModel(val pref: PreferencesHelper) : BaseViewModel()
