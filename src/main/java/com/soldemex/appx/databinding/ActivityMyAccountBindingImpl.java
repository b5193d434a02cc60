/*
 * Provides the concrete binding for activity_my_account. A static table maps each view with an id
 * to a slot, and mapBindings collects the views into a 22-slot array. The constructor then casts
 * the slots into the parent's fields and keeps slot 0, the root ConstraintLayout, in its own
 * field. With no variables or observed fields, the only state is mDirtyFlags: invalidateAll sets
 * it to 1, hasPendingBindings reads it and executeBindings resets it to 0, each under the instance
 * lock.
 */
package com.soldemex.appx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldemex.appx.R;

public class ActivityMyAccountBindingImpl extends ActivityMyAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Indices 1 to 21 have no gaps and 0 is the root, hence the count of 22 passed to
        // mapBindings. For example, txt_logout_or_login takes the last slot, 21.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_ico_arrow_down, 1);
        sViewsWithIds.put(R.id.ico_profile, 2);
        sViewsWithIds.put(R.id.ll_account_type, 3);
        sViewsWithIds.put(R.id.txt_account_type, 4);
        sViewsWithIds.put(R.id.sl_get_premium, 5);
        sViewsWithIds.put(R.id.ll_email, 6);
        sViewsWithIds.put(R.id.txt_email, 7);
        sViewsWithIds.put(R.id.cl_password, 8);
        sViewsWithIds.put(R.id.img_ico_password, 9);
        sViewsWithIds.put(R.id.ll_password, 10);
        sViewsWithIds.put(R.id.edt_password, 11);
        sViewsWithIds.put(R.id.cl_password_change_bg, 12);
        sViewsWithIds.put(R.id.img_ico_device, 13);
        sViewsWithIds.put(R.id.ll_device, 14);
        sViewsWithIds.put(R.id.txt_s_of_s_devices, 15);
        sViewsWithIds.put(R.id.cl_manage, 16);
        sViewsWithIds.put(R.id.img_ico_calendar, 17);
        sViewsWithIds.put(R.id.txt_s_days, 18);
        sViewsWithIds.put(R.id.sl_logout_or_login, 19);
        sViewsWithIds.put(R.id.img_ico_logout, 20);
        sViewsWithIds.put(R.id.txt_logout_or_login, 21);
    }
    /**
     * The root view is not among the parent's public fields, so it is kept here.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clRoot;

    public ActivityMyAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityMyAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: clManage
        // comes first but is read from slot 16, and edtPassword from slot 11.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[5]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            );
        this.clRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the passed root view.
        this.clRoot.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this one bit is ever set; no other bit is tested in this class.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones value the field holds before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept for any id, yet true is returned for each.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, nothing here requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags is all this rebind does, and no view property is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
