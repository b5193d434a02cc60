/*
 * Concrete drawer-menu binding. It looks up ten id'd views in an inflated tree, hands them to the
 * parent's fields, keeps the root LinearLayout as llRoot and records itself on the root. No
 * variables or expressions are declared, so the rebind path only handles one dirty flag.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reads it, all under the instance lock.
 */
package com.soldemex.appx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldemex.appx.R;

public class LeftDrawerMenuBindingImpl extends LeftDrawerMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten ids take slots 1 to 10 in the mapped array and the root takes slot 0, so mapBindings
        // is asked for 11 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_login_success, 1);
        sViewsWithIds.put(R.id.txt_drawer_mail, 2);
        sViewsWithIds.put(R.id.sl_drawer_login, 3);
        sViewsWithIds.put(R.id.sl_drawer_premium, 4);
        sViewsWithIds.put(R.id.ll_my_account, 5);
        sViewsWithIds.put(R.id.ll_restore, 6);
        sViewsWithIds.put(R.id.ll_reinstall, 7);
        sViewsWithIds.put(R.id.ll_settings, 8);
        sViewsWithIds.put(R.id.ll_about_soldemex, 9);
        sViewsWithIds.put(R.id.ll_question, 10);
    }
    @NonNull
    private final android.widget.LinearLayout llRoot;

    public LeftDrawerMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LeftDrawerMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to the parent's alphabetical parameters. For example,
        // llAboutSoldemex is bindings[9], llMyAccount is bindings[5], slDrawerLogin is bindings[3]
        // and txtDrawerMail is bindings[2]. A layout view of a different class under any of these
        // ids makes the matching cast throw.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[3]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag, which may store the binding in that
        // tag.
        this.llRoot.setTag(null);
        setRootTag(root);
        // After the initializers set every flag bit, this leaves the flags at 0x1 and queues the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The write is done under the lock that executeBindings and hasPendingBindings
                // also take.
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
        // The layout declares no variables, so the id and value are ignored and the result is true
        // for any input.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to push into the ten views, so clearing the flag completes
            // the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
