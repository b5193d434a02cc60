/*
 * Only carries the preferences helper; no requests or state are defined.
 */
package com.soldemex.appx.ui.privacy_come_first

import com.soldemex.appx.base.BaseViewModel
import com.soldemex.appx.util.PreferencesHelper

class PrivacyComeFirstViewModel(val pref: PreferencesHelper) : BaseViewModel()
