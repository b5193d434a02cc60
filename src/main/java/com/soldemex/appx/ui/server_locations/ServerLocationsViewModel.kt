/*
 * Holds only pref; server location data is not handled here.
 */
package com.soldemex.appx.ui.server_locations

import com.soldemex.appx.base.BaseViewModel
import com.soldemex.appx.util.PreferencesHelper

class ServerLocationsViewModel(val pref: PreferencesHelper) : BaseViewModel()
