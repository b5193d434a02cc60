package com.soldemex.appx.ui.settings

/** Launcher icon choice; each value enables its activity-alias. */
enum class APPICON { DARK, LIGHT }
