/*
 * Declares typed references to the views of the activity_premium_1 layout, together with static
 * factories that produce them. The inflate overloads build a new tree through inflateInternal with
 * that layout id, and the bind overloads wrap an existing tree through ViewDataBinding.bind. A
 * subclass passes the views through the protected constructor into final fields that never change
 * afterwards.
 */
package com.soldemex.appx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldemex.appx.R;

public abstract class ActivityPremium1Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llLogo;

  @NonNull
  public final LinearLayout llSubscribeNow;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtDiscountPrice;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtRestore;

  @NonNull
  public final TextView txtSubscriptionTerms;

  @NonNull
  public final TextView txtTermsOfUse;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final TextView txtTrial;

  /**
   * Parameters follow field order. Nine TextView parameters sit side by side, so a swap between
   * them compiles but stores the wrong view.
   */
  protected ActivityPremium1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTop, ImageView imgClose, LinearLayout llLogo, LinearLayout llSubscribeNow,
      TextView txtDiscount, TextView txtDiscountPrice, TextView txtPrice, TextView txtPrivacy,
      TextView txtRestore, TextView txtSubscriptionTerms, TextView txtTermsOfUse, TextView txtTimer,
      TextView txtTrial) {
    // _localFieldCount sizes the base class's observed-field table before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.imgClose = imgClose;
    this.llLogo = llLogo;
    this.llSubscribeNow = llSubscribeNow;
    this.txtDiscount = txtDiscount;
    this.txtDiscountPrice = txtDiscountPrice;
    this.txtPrice = txtPrice;
    this.txtPrivacy = txtPrivacy;
    this.txtRestore = txtRestore;
    this.txtSubscriptionTerms = txtSubscriptionTerms;
    this.txtTermsOfUse = txtTermsOfUse;
    this.txtTimer = txtTimer;
    this.txtTrial = txtTrial;
  }

  @NonNull
  public static ActivityPremium1Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPremium1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremium1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is typed Object and goes to inflateInternal unchanged, together with the layout
    // id.
    return ViewDataBinding.<ActivityPremium1Binding>inflateInternal(inflater, R.layout.activity_premium_1, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPremium1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityPremium1Binding>inflateInternal(inflater, R.layout.activity_premium_1, null, false, component);
  }

  @NonNull
  public static ActivityPremium1Binding bind(@NonNull View view) {
    // view is expected to be the root of a tree inflated from activity_premium_1.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPremium1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is an ActivityPremium1Binding.
    return (ActivityPremium1Binding)bind(component, view, R.layout.activity_premium_1);
  }
}
