// Stand-in for androidx.fragment (FragmentManager: attaches a fragment and adds its view to a container)
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class FragmentManager {
    void attach(Fragment fragment, ViewGroup container) {
        fragment.mView = fragment.onCreateView(LayoutInflater.from(container.getContext()), container, null);
        if (fragment.mView == null) return;
        container.addView(fragment.mView);
    }
}
