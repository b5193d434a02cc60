// Stand-in for androidx.recyclerview (LinearLayoutManager: the list's orientation)
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;
    final int mOrientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here, unlike androidx.
        mOrientation = orientation;
    }
}
