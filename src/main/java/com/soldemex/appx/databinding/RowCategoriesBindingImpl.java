/*
 * Concrete category-row binding. It maps the title and the inner RecyclerView by id, keeps the
 * root LinearLayout as llRoot and tags the root with itself. Since the layout holds no variables
 * or expressions, a rebind only sets and clears one dirty flag under the instance lock, and
 * hasPendingBindings reports whether that flag is still set.
 */
package com.soldemex.appx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldemex.appx.R;

public class RowCategoriesBindingImpl extends RowCategoriesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title takes slot 1 and the inner list takes slot 2. With the root in slot 0, the
        // array size is 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_row_categories_title, 1);
        sViewsWithIds.put(R.id.recycler_row_categories_servers, 2);
    }
    @NonNull
    private final android.widget.LinearLayout llRoot;

    public RowCategoriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowCategoriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RecyclerView comes from bindings[2] and the title from bindings[1], in the parent's
        // parameter order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared before setRootTag so the binding stored next is not lost.
        this.llRoot.setTag(null);
        setRootTag(root);
        // This narrows the all-bits initial flags to 0x1 and requests one rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means executeBindings has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This only resets the flag, because no view reads a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
