// Stand-in for BouncingNestedScrollView: a plain ScrollView (no bounce effect).
package com.ever777.bouncingscroll

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class BouncingNestedScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs)
