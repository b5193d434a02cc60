// Stand-in for androidx.fragment (FragmentPagerAdapter: one fragment per page, its view added to the pager)
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager mFragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // In this stub, getItem runs on every call; androidx reuses a fragment already added for
        // that position.
        Fragment fragment = getItem(position);
        mFragmentManager.attach(fragment, container);
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
