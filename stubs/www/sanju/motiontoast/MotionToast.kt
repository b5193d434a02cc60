// Stand-in for MotionToast: shows the message as a plain Toast (title and style only shape the real toast's look).
package www.sanju.motiontoast

import android.app.Activity
import android.widget.Toast

object MotionToast {
    const val TOAST_SUCCESS = "SUCCESS"
    const val TOAST_ERROR = "FAILED"

    @JvmStatic
    fun createToast(activity: Activity, title: String, message: String, style: String) =
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
}
