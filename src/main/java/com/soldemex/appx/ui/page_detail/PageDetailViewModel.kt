/*
 * PageDetailActivity's view model; it keeps only pref and makes no requests.
 */
package com.soldemex.appx.ui.page_detail

import com.soldemex.appx.base.BaseViewModel
import com.soldemex.appx.util.PreferencesHelper

class PageDetailViewModel(val pref: PreferencesHelper) : BaseViewModel()
