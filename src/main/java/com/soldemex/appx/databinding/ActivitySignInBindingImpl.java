/*
 * Concrete sign-in binding. Its constructor finds each view of an inflated tree by id, passes the
 * views to the parent's fields and marks the root as owning this binding. The layout binds no
 * variables or expressions, so rebinding only tracks one dirty flag. invalidateAll sets the flag
 * and asks for a rebind, executeBindings clears it, and hasPendingBindings reports it, all under
 * the instance lock.
 */
package com.soldemex.appx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldemex.appx.R;

public class ActivitySignInBindingImpl extends ActivitySignInBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a slot in the array that mapBindings returns. Slot 0 is reserved for the
        // root, so these five ids need an array of 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edt_mail, 1);
        sViewsWithIds.put(R.id.edt_password, 2);
        sViewsWithIds.put(R.id.txt_error, 3);
        sViewsWithIds.put(R.id.btn_sign_in, 4);
        sViewsWithIds.put(R.id.btn_register, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked to fit the parent's parameter order. For example, btnRegister comes
        // from bindings[5] and edtMail from bindings[1]. If the layout holds a view of another
        // type under one of these ids, these casts throw.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag stores this binding on the root, so
        // that stored reference is not wiped out.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers ran right after super returned and set every flag bit. This call
        // narrows the flags to 0x1 and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the lock so that an executeBindings running
                // concurrently sees a consistent value. requestRebind queues executeBindings
                // instead of running it here.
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
        // The local field count is 0, so nothing is observed and no field change can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write into views. Clearing the flag is the whole rebind, and it
            // makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
