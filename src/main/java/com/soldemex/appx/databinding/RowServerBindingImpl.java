/*
 * Concrete server-row binding. It maps five id'd children of an inflated row into the parent's
 * fields and uses the root itself as clRowServerMain, so it keeps no separate root field. No
 * variables or expressions are declared, so invalidateAll, executeBindings and hasPendingBindings
 * only set, clear and read one dirty flag under the instance lock.
 */
package com.soldemex.appx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldemex.appx.R;

public class RowServerBindingImpl extends RowServerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The five ids take slots 1 to 5, and slot 0 holds the root, giving the size of 6 passed
        // to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_row_server_photo, 1);
        sViewsWithIds.put(R.id.txt_row_server_title, 2);
        sViewsWithIds.put(R.id.txt_row_server_content, 3);
        sViewsWithIds.put(R.id.sl_server_free, 4);
        sViewsWithIds.put(R.id.img_check, 5);
    }

    public RowServerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RowServerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes clRowServerMain. imgCheck is bindings[5], imgRowServerPhoto is
        // bindings[1], slServerFree is bindings[4], and the content and title labels are
        // bindings[3] and bindings[2].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root's tag is cleared through clRowServerMain before setRootTag stores this binding
        // on the same view.
        this.clRowServerMain.setTag(null);
        setRootTag(root);
        // Field initialization has set every flag bit. This leaves the flags at 0x1 and queues the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the lock before requestRebind, so the queued
                // executeBindings finds it set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // Nothing is observed, since the local field count is 0, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bound expressions in the row, so resetting the flag is the whole
            // rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
