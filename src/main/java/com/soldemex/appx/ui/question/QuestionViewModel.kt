/*
 * QuestionActivity's view model; it keeps only pref.
 */
package com.soldemex.appx.ui.question

import com.soldemex.appx.base.BaseViewModel
import com.soldemex.appx.util.PreferencesHelper

class QuestionViewModel(val pref: PreferencesHelper) : BaseViewModel()
