/*
 * Concrete binding for activity_change_password. It looks up four views by id, passes them to the
 * parent, and tracks one dirty bit. With no variables or observed fields, a rebind clears that bit
 * and leaves the views as they are.
 */
package com.soldemex.appx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldemex.appx.R;

public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The old, new and repeat password ids take slots 1 to 3 and the SpecialLayout takes slot
        // 4, with slot 0 kept for the root; that is why 5 slots are requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edt_old_password, 1);
        sViewsWithIds.put(R.id.edt_new_password, 2);
        sViewsWithIds.put(R.id.edt_repeat_new_password, 3);
        sViewsWithIds.put(R.id.sl_change_password, 4);
    }
    @NonNull
    private final android.widget.LinearLayout llRoot;

    public ActivityChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // edtNewPassword reads slot 2 and edtOldPassword reads slot 1, because the arguments
        // follow parameter order while the slots follow the id order above.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[4]
            );
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps hasPendingBindings and executeBindings consistent with this
                // write; 0x1 is the only bit ever set after construction.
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
        // Every id is accepted and dropped, and true comes back.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
