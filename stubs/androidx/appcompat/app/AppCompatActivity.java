// Stand-in for androidx.appcompat (AppCompatActivity: a platform Activity with a fragment manager)
package androidx.appcompat.app;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends android.app.Activity {
    private FragmentManager fragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) fragmentManager = new FragmentManager();
        return fragmentManager;
    }
}
