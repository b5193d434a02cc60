/*
 * Concrete about-us binding. It resolves six id'd views of an inflated tree into the parent's
 * fields, keeps the root LinearLayout as llRoot and tags the root with itself. Because the layout
 * has no variables or expressions, updates come down to one dirty flag. invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings checks it, each under the
 * instance lock.
 */
package com.soldemex.appx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldemex.appx.R;

public class ActivtyAboutUsBindingImpl extends ActivtyAboutUsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // img_back takes slot 1 and cl_row_1 to cl_row_5 take slots 2 to 6. Adding slot 0 for the
        // root gives the size of 7 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_back, 1);
        sViewsWithIds.put(R.id.cl_row_1, 2);
        sViewsWithIds.put(R.id.cl_row_2, 3);
        sViewsWithIds.put(R.id.cl_row_3, 4);
        sViewsWithIds.put(R.id.cl_row_4, 5);
        sViewsWithIds.put(R.id.cl_row_5, 6);
    }
    @NonNull
    private final android.widget.LinearLayout llRoot;

    public ActivtyAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivtyAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each row comes from the slot one above its number, so clRow1 is bindings[2] and clRow5
        // is bindings[6], while imgBack is bindings[1].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            );
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // This is cleared before setRootTag, because that call may keep the binding in this same
        // plain tag.
        this.llRoot.setTag(null);
        setRootTag(root);
        // The flags go from every bit set to 0x1, leaving exactly one rebind pending.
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
            if (mDirtyFlags != 0) {
                // Any nonzero flag value means a rebind is still owed.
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
        // Nothing is observed, since the local field count is 0, so this always declines.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on an expression, so only the flag is reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
