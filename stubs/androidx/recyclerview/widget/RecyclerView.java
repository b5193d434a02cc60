// Stand-in for androidx.recyclerview (RecyclerView: a LinearLayout of one bound ViewHolder per item, refilled once per main-looper turn)
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private Adapter mAdapter;
    private LayoutManager mLayout;
    private boolean mFillPending;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.mRecyclerView = null;
        mAdapter = adapter;
        if (adapter != null) adapter.mRecyclerView = this;
        requestFill();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        if (layout instanceof LinearLayoutManager) setOrientation(((LinearLayoutManager) layout).mOrientation);
        requestFill();
    }

    private boolean ready() {
        return mAdapter != null && mLayout != null && !mFillPending;
    }

    private void requestFill() {
        if (mFillPending) return;
        mFillPending = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            mFillPending = false;
            fill();
        });
    }

    @SuppressWarnings("unchecked")
    private View itemView(int position) {
        // Every item gets a freshly created holder in this stub; androidx creates holders only for
        // items on screen and recycles them.
        ViewHolder holder = mAdapter.onCreateViewHolder(this, mAdapter.getItemViewType(position));
        mAdapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private void fill() {
        removeAllViews();
        if (mAdapter == null || mLayout == null) return;
        for (int i = 0; i < mAdapter.getItemCount(); i++) addView(itemView(i));
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView mRecyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        public final void notifyDataSetChanged() {
            if (mRecyclerView != null) mRecyclerView.requestFill();
        }

        public final void notifyItemInserted(int position) {
            // The view is inserted immediately and without animation here; androidx animates the
            // insertion at its next layout pass.
            if (mRecyclerView != null && mRecyclerView.ready()) mRecyclerView.addView(mRecyclerView.itemView(position), position);
        }

        public final void notifyItemRemoved(int position) {
            if (mRecyclerView != null && mRecyclerView.ready()) mRecyclerView.removeViewAt(position);
        }
    }
}
