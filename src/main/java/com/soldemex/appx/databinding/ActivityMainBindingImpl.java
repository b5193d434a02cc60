/*
 * Connects the main screen layout to typed view references. A static table gives each view with an
 * id a slot number, and the public constructor has mapBindings walk the view tree into a 51-slot
 * array. The private constructor then casts each slot and passes it to the ActivityMainBinding
 * constructor. Slot 0 is the DrawerLayout root, and slot 1 is an included menu that gets its own
 * LeftDrawerMenuBinding. With no variables or observed fields, the only state is mDirtyFlags:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * instance lock.
 */
package com.soldemex.appx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldemex.appx.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * No included layouts are listed here, so the included drawer menu at slot 1 is found through
     * its id in sViewsWithIds instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Indices run 1 to 50 with no gaps and 0 is kept for the root, which is why mapBindings is
        // asked for 51 slots. A new view needs the next free index and a raised count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.leftDrawerMenu, 1);
        sViewsWithIds.put(R.id.cl_main, 2);
        sViewsWithIds.put(R.id.cl_top_bar, 3);
        sViewsWithIds.put(R.id.img_ico_menu, 4);
        sViewsWithIds.put(R.id.img_ico_share, 5);
        sViewsWithIds.put(R.id.img_ico_soldemex_text_logo_big, 6);
        sViewsWithIds.put(R.id.sl_premium, 7);
        sViewsWithIds.put(R.id.img_ico_speed, 8);
        sViewsWithIds.put(R.id.img_ico_world, 9);
        sViewsWithIds.put(R.id.fl_vpn_view, 10);
        sViewsWithIds.put(R.id.bnc_connect, 11);
        sViewsWithIds.put(R.id.cl_connect, 12);
        sViewsWithIds.put(R.id.lottie_connect, 13);
        sViewsWithIds.put(R.id.ll_vpn_failure, 14);
        sViewsWithIds.put(R.id.txt_vpn_failure_text, 15);
        sViewsWithIds.put(R.id.txt_go_premium, 16);
        sViewsWithIds.put(R.id.txt_vpn_status_text, 17);
        sViewsWithIds.put(R.id.txt_connected_timer, 18);
        sViewsWithIds.put(R.id.txt_vpn_stop, 19);
        sViewsWithIds.put(R.id.cl_vpn_connected_view, 20);
        sViewsWithIds.put(R.id.ll_download_and_upload, 21);
        sViewsWithIds.put(R.id.img_ico_download, 22);
        sViewsWithIds.put(R.id.txt_vpn_download_speed, 23);
        sViewsWithIds.put(R.id.txt_download_speed, 24);
        sViewsWithIds.put(R.id.img_ico_upload, 25);
        sViewsWithIds.put(R.id.txt_vpn_upload_speed, 26);
        sViewsWithIds.put(R.id.txt_uploaded_speed, 27);
        sViewsWithIds.put(R.id.sl_current_vpn_speed, 28);
        sViewsWithIds.put(R.id.img_ico_lightning, 29);
        sViewsWithIds.put(R.id.txt_current_vpn_speed, 30);
        sViewsWithIds.put(R.id.sl_boost, 31);
        sViewsWithIds.put(R.id.sl_current_server, 32);
        sViewsWithIds.put(R.id.img_ico_server, 33);
        sViewsWithIds.put(R.id.txt_current_vpn_server_name, 34);
        sViewsWithIds.put(R.id.txt_current_vpn_server_ip, 35);
        sViewsWithIds.put(R.id.rnd_current_server_flag, 36);
        sViewsWithIds.put(R.id.img_ico_next, 37);
        sViewsWithIds.put(R.id.img_bg_world, 38);
        sViewsWithIds.put(R.id.lottie_location, 39);
        sViewsWithIds.put(R.id.cl_last_vpn_connection_like_unlike, 40);
        sViewsWithIds.put(R.id.view_last_vpn_connection_like_unlike_bg, 41);
        sViewsWithIds.put(R.id.ll_like_unlike_transtion, 42);
        sViewsWithIds.put(R.id.img_ico_like, 43);
        sViewsWithIds.put(R.id.img_ico_unlike, 44);
        sViewsWithIds.put(R.id.txt_last_session_details, 45);
        sViewsWithIds.put(R.id.cl_optimal_location, 46);
        sViewsWithIds.put(R.id.img_boost_ico, 47);
        sViewsWithIds.put(R.id.txt_optimal_location, 48);
        sViewsWithIds.put(R.id.cl_loading, 49);
        sViewsWithIds.put(R.id.loading, 50);
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array before the private constructor runs, and a slot stays null
        // when no view with that id is found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view whose id maps to that slot, e.g. slot 11 is bnc_connect,
        // passed as the BouncingNestedScrollView. Slot 1 is wrapped with
        // LeftDrawerMenuBinding.bind only when present, otherwise null is passed. A
        // _localFieldCount of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.ever777.bouncingscroll.BouncingNestedScrollView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[9]
            , (bindings[1] != null) ? com.soldemex.appx.databinding.LeftDrawerMenuBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[50]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[39]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[36]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[31]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[32]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[28]
            , (com.birdeveloper.specialview.SpecialLayout) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[41]
            );
        // Clears the root drawer's tag, then setRootTag stores this binding on root so it can
        // later be looked up from that view.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Schedules a first rebind, so hasPendingBindings reports true until executeBindings has
        // run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes this write visible to executeBindings and hasPendingBindings on other
        // threads, and requestRebind runs only after the lock is released.
        synchronized(this) {
                // A single bit is enough, since no other flag bit is set or tested anywhere in
                // this class.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones value the field holds before the
            // constructor's invalidateAll lowers it to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored for any id, yet true is returned for each call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind, and no view values are written. Afterwards
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
