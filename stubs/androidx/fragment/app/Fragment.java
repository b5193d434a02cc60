// Stand-in for androidx.fragment (Fragment: arguments and a view made by onCreateView)
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private Bundle mArguments;
    View mView;

    /**
     * Always stores the bundle, unlike AndroidX, which throws once an added fragment's state is
     * saved.
     */
    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public View getView() {
        return mView;
    }
}
