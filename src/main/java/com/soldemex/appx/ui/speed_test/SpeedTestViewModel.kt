/*
 * View model for the speed test screen; it holds only the preferences helper.
 */
package com.soldemex.appx.ui.speed_test

import com.soldemex.appx.base.BaseViewModel
import com.soldemex.appx.util.PreferencesHelper

class SpeedTestViewModel(val pref: PreferencesHelper) : BaseViewModel() {

}
