// Stand-in for handyutils: log setup (the app turns logging off, so nothing to set up) and short success/error messages.
package com.birdeveloper.handyutils

import android.app.Activity
import android.content.Context
import android.widget.Toast

fun initializeLog(enabled: Boolean) {}

fun success(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

fun error(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_LONG).show()

fun Activity.success(message: String) = success(this, message)

fun Activity.error(message: String) = error(this, message)
