/*
 * Holds the preferences helper and inherits post and setPremium unchanged.
 */
package com.soldemex.appx.ui.my_account

import com.soldemex.appx.base.BaseViewModel
import com.soldemex.appx.util.PreferencesHelper

class MyAccountViewModel(val pref: PreferencesHelper) : BaseViewModel()
