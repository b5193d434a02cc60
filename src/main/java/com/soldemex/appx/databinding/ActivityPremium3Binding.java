/*
 * Holds final, non-null references to ten views of the activity_premium_3 layout: a
 * ConstraintLayout, a close ImageView, a SpecialLayout and seven TextViews. Callers get an
 * instance from inflate, which builds a new hierarchy, or from bind, which wraps one that already
 * exists. Both go through ViewDataBinding using the default binding component and this layout id.
 * A subclass then passes the views it found to the protected constructor, which stores each one
 * once.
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

public abstract class ActivityPremium3Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clYearlyNow;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final SpecialLayout slMontlyNow;

  @NonNull
  public final TextView txtMontly;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtRestore;

  @NonNull
  public final TextView txtSubscriptionTerms;

  @NonNull
  public final TextView txtTermsOfUse;

  @NonNull
  public final TextView txtYearlyDiscount;

  @NonNull
  public final TextView txtYearlyPrice;

  /**
   * Only subclasses call this. Seven parameters share the TextView type, so a call with two of
   * them swapped would still compile but point the fields at the wrong views. _localFieldCount
   * sets the size of the superclass's table of observed fields.
   */
  protected ActivityPremium3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clYearlyNow, ImageView imgClose, SpecialLayout slMontlyNow,
      TextView txtMontly, TextView txtPrivacy, TextView txtRestore, TextView txtSubscriptionTerms,
      TextView txtTermsOfUse, TextView txtYearlyDiscount, TextView txtYearlyPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clYearlyNow = clYearlyNow;
    this.imgClose = imgClose;
    this.slMontlyNow = slMontlyNow;
    this.txtMontly = txtMontly;
    this.txtPrivacy = txtPrivacy;
    this.txtRestore = txtRestore;
    this.txtSubscriptionTerms = txtSubscriptionTerms;
    this.txtTermsOfUse = txtTermsOfUse;
    this.txtYearlyDiscount = txtYearlyDiscount;
    this.txtYearlyPrice = txtYearlyPrice;
  }

  @NonNull
  public static ActivityPremium3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToParent false, so the returned root is detached and
    // the caller must place it, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityPremium3Binding>inflateInternal(inflater, R.layout.activity_premium_3, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPremium3Binding bind(@NonNull View view) {
    // Wraps a hierarchy already inflated from activity_premium_3; the cast assumes the lookup
    // returns a binding of this type.
    return (ActivityPremium3Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_premium_3);
  }
}
