// Stand-in for androidx.viewpager (ViewPager: shows the current page's view, no swiping)
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * The library's ViewPager lets the user swipe between pages; this one only shows the current
 * page's view.
 */
public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private final SparseArray<Object> mItems = new SparseArray<>();
    private PagerAdapter mAdapter;
    private int mCurItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) mAdapter.mViewPager = null;
        removeAllViews();
        mItems.clear();
        mCurItem = 0;
        mAdapter = adapter;
        if (adapter != null) adapter.mViewPager = this;
        populate();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        if (mAdapter == null || mAdapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item == mCurItem) return;
        mCurItem = item;
        populate();
        // Only onPageSelected is sent here; the library's ViewPager also dispatches onPageScrolled
        // and onPageScrollStateChanged.
        for (OnPageChangeListener listener : new ArrayList<>(mListeners)) listener.onPageSelected(item);
    }

    void dataSetChanged() {
        mCurItem = Math.max(0, Math.min(mCurItem, mAdapter.getCount() - 1));
        populate();
    }

    private void populate() {
        if (mAdapter == null || mAdapter.getCount() <= 0) return;
        Object current = mItems.get(mCurItem);
        // Pages are built only when shown and are never destroyed; the library also builds the
        // neighbouring pages and calls destroyItem on pages beyond its offscreen limit.
        if (current == null) mItems.put(mCurItem, current = mAdapter.instantiateItem(this, mCurItem));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(mAdapter.isViewFromObject(child, current) ? VISIBLE : GONE);
        }
    }
}
