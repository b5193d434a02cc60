// Stand-in for androidx.core (ContentLoadingProgressBar: a plain ProgressBar)
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ContentLoadingProgressBar extends ProgressBar {
    public ContentLoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
