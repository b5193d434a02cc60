/*
 * Gives typed access to the views of the activity_boost layout. A subclass passes the found views
 * to the protected constructor, which stores each one once in a final field, and screen code then
 * reads them directly. inflate and bind are the two ways to get an instance, and both use the
 * default binding component.
 */
package com.soldemex.appx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.birdeveloper.specialview.SpecialLayout;
import com.soldemex.appx.R;

public abstract class ActivityBoostBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final SpecialLayout slIncreaseSped;

  @NonNull
  public final TextView txtOneMonthlyPrice;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtRestore;

  @NonNull
  public final TextView txtSubscriptionTerms;

  @NonNull
  public final TextView txtTermsOfUse;

  /**
   * The views must arrive in exactly this parameter order; three TextView parameters sit side by
   * side, so a swap would compile and bind the wrong text.
   */
  protected ActivityBoostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose, SpecialLayout slIncreaseSped, TextView txtOneMonthlyPrice,
      TextView txtPrivacy, TextView txtRestore, TextView txtSubscriptionTerms,
      TextView txtTermsOfUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.slIncreaseSped = slIncreaseSped;
    this.txtOneMonthlyPrice = txtOneMonthlyPrice;
    this.txtPrivacy = txtPrivacy;
    this.txtRestore = txtRestore;
    this.txtSubscriptionTerms = txtSubscriptionTerms;
    this.txtTermsOfUse = txtTermsOfUse;
  }

  @NonNull
  public static ActivityBoostBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the root comes back detached, so the caller must
    // attach it itself, for example as the activity content.
    return ViewDataBinding.<ActivityBoostBinding>inflateInternal(inflater, R.layout.activity_boost, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBoostBinding bind(@NonNull View view) {
    return (ActivityBoostBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_boost);
  }
}
