/*
 * Gives typed, non-null access to eleven views of the activity_premium_slider layout: a close
 * ImageView, a SpecialLayout, a ViewPager and eight TextViews. inflate creates a new hierarchy and
 * bind wraps an existing one. Both delegate to ViewDataBinding with the default binding component
 * and this layout id. The concrete subclass passes the located views to the protected constructor,
 * which fixes them in final fields for the binding's lifetime.
 */
package com.soldemex.appx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.birdeveloper.specialview.SpecialLayout;
import com.soldemex.appx.R;

public abstract class ActivityPremiumSliderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final SpecialLayout slSubscribeNow;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtProceedWithBasic;

  @NonNull
  public final TextView txtRestorePurchases;

  @NonNull
  public final TextView txtSignIn;

  @NonNull
  public final TextView txtSubscriptionTerms;

  @NonNull
  public final TextView txtTermsOfUse;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Callable only from subclasses. Eight parameters share the TextView type, so the call must keep
   * exactly this order, or fields would quietly refer to the wrong views.
   */
  protected ActivityPremiumSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose, SpecialLayout slSubscribeNow, TextView txtContent, TextView txtPrivacy,
      TextView txtProceedWithBasic, TextView txtRestorePurchases, TextView txtSignIn,
      TextView txtSubscriptionTerms, TextView txtTermsOfUse, TextView txtTitle,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.slSubscribeNow = slSubscribeNow;
    this.txtContent = txtContent;
    this.txtPrivacy = txtPrivacy;
    this.txtProceedWithBasic = txtProceedWithBasic;
    this.txtRestorePurchases = txtRestorePurchases;
    this.txtSignIn = txtSignIn;
    this.txtSubscriptionTerms = txtSubscriptionTerms;
    this.txtTermsOfUse = txtTermsOfUse;
    this.txtTitle = txtTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPremiumSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false for attachToParent, so the root comes back detached and the
    // caller must place it.
    return ViewDataBinding.<ActivityPremiumSliderBinding>inflateInternal(inflater, R.layout.activity_premium_slider, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPremiumSliderBinding bind(@NonNull View view) {
    // For a view already inflated from activity_premium_slider; the cast relies on the lookup
    // returning a binding of this type.
    return (ActivityPremiumSliderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_premium_slider);
  }
}
