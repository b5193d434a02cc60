/*
 * Concrete binding for activity_premium_2. It looks up ten views by id, passes them to the parent
 * in parameter order, and keeps the ConstraintLayout root in a private field. Nothing is bound or
 * observed, so the dirty flag only goes from set, after construction or invalidateAll, to clear,
 * after executeBindings.
 */
package com.soldemex.appx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldemex.appx.R;

public class ActivityPremium2BindingImpl extends ActivityPremium2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ten ids take slots 1 to 10 in the order listed, with the root at 0, so mapBindings
        // below is given 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.cl_monthly_premium, 2);
        sViewsWithIds.put(R.id.txt_montly_price, 3);
        sViewsWithIds.put(R.id.sl_yearly_premium, 4);
        sViewsWithIds.put(R.id.txt_yearly_price, 5);
        sViewsWithIds.put(R.id.txt_s_s_at_s_per_month_save_s, 6);
        sViewsWithIds.put(R.id.txt_restore, 7);
        sViewsWithIds.put(R.id.txt_subscription_terms, 8);
        sViewsWithIds.put(R.id.txt_privacy, 9);
        sViewsWithIds.put(R.id.txt_terms_of_use, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clRoot;

    public ActivityPremium2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPremium2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in parameter order, 2, 1, 4, 3, 9, 7, 6, 8, 10, 5. If an index did not
        // match the id list above, the wrong view would be cast, which throws ClassCastException
        // where the types differ and misbinds silently where they match.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        this.clRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag records this binding on the root view.
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 marks everything dirty, and requestRebind then schedules
                // executeBindings.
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
        // Accepts any id and value without storing them, and reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Because no field is observed, a change never asks for a rebind.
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
