// Stand-in for androidx.viewpager (PagerAdapter: page count, page creation and change notice)
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    ViewPager mViewPager;

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract boolean isViewFromObject(View view, Object object);

    public void notifyDataSetChanged() {
        if (mViewPager != null) mViewPager.dataSetChanged();
    }
}
