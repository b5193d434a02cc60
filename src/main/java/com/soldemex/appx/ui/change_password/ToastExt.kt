/*
 * Activity shortcut for a MotionToast, passing type in two argument slots.
 */
package com.soldemex.appx.ui.change_password

import android.app.Activity
import www.sanju.motiontoast.MotionToast

fun Activity.showToast(message: String, type: String) = MotionToast.createToast(this, type, message, type)
