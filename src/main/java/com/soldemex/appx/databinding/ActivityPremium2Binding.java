/*
 * Holds typed references to the activity_premium_2 views that screen code uses: the
 * clMonthlyPremium and slYearlyPremium containers, imgClose, and eight TextViews for prices, the
 * restore text, terms and privacy. The subclass fills each field once through the protected
 * constructor. inflate and bind both go through the default binding component.
 */
package com.soldemex.appx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.birdeveloper.specialview.SpecialLayout;
import com.soldemex.appx.R;

public abstract class ActivityPremium2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMonthlyPremium;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final SpecialLayout slYearlyPremium;

  @NonNull
  public final TextView txtMontlyPrice;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtRestore;

  /**
   * This name follows the view id txt_s_s_at_s_per_month_save_s, so it changes only together with
   * that id.
   */
  @NonNull
  public final TextView txtSSAtSPerMonthSaveS;

  @NonNull
  public final TextView txtSubscriptionTerms;

  @NonNull
  public final TextView txtTermsOfUse;

  @NonNull
  public final TextView txtYearlyPrice;

  /**
   * The subclass must pass each view in exactly this sequence; seven TextView parameters in a row
   * means a misordered argument still compiles.
   */
  protected ActivityPremium2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMonthlyPremium, ImageView imgClose, SpecialLayout slYearlyPremium,
      TextView txtMontlyPrice, TextView txtPrivacy, TextView txtRestore,
      TextView txtSSAtSPerMonthSaveS, TextView txtSubscriptionTerms, TextView txtTermsOfUse,
      TextView txtYearlyPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMonthlyPremium = clMonthlyPremium;
    this.imgClose = imgClose;
    this.slYearlyPremium = slYearlyPremium;
    this.txtMontlyPrice = txtMontlyPrice;
    this.txtPrivacy = txtPrivacy;
    this.txtRestore = txtRestore;
    this.txtSSAtSPerMonthSaveS = txtSSAtSPerMonthSaveS;
    this.txtSubscriptionTerms = txtSubscriptionTerms;
    this.txtTermsOfUse = txtTermsOfUse;
    this.txtYearlyPrice = txtYearlyPrice;
  }

  @NonNull
  public static ActivityPremium2Binding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned without a parent, so the caller attaches it, for example as the
    // activity content.
    return ViewDataBinding.<ActivityPremium2Binding>inflateInternal(inflater, R.layout.activity_premium_2, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPremium2Binding bind(@NonNull View view) {
    return (ActivityPremium2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_premium_2);
  }
}
