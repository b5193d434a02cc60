// Stand-in for specialview's SpecialLayout: a clickable LinearLayout usable in layouts.
package com.birdeveloper.specialview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SpecialLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        isClickable = true
    }
}
