/*
 * Exposes the drawer menu's views as non-null final fields: a logged-in panel, six clickable
 * LinearLayout rows, two SpecialLayout entries and a mail label. Static inflate and bind factories
 * return the concrete binding for that layout. The constructor takes the ten views in field-name
 * order and assigns each one once, after which none can change. The callers that wire up click
 * handlers or show and hide the logged-in panel work through these fields.
 */
package com.soldemex.appx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.birdeveloper.specialview.SpecialLayout;
import com.soldemex.appx.R;

public abstract class LeftDrawerMenuBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLoginSuccess;

  @NonNull
  public final LinearLayout llAboutSoldemex;

  @NonNull
  public final LinearLayout llMyAccount;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final LinearLayout llReinstall;

  @NonNull
  public final LinearLayout llRestore;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final SpecialLayout slDrawerLogin;

  @NonNull
  public final SpecialLayout slDrawerPremium;

  @NonNull
  public final TextView txtDrawerMail;

  /**
   * The argument order is alphabetical by field name, which does not match the layout's id order.
   * The subclass reorders its mapped slots to fit.
   */
  protected LeftDrawerMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLoginSuccess, LinearLayout llAboutSoldemex, LinearLayout llMyAccount,
      LinearLayout llQuestion, LinearLayout llReinstall, LinearLayout llRestore,
      LinearLayout llSettings, SpecialLayout slDrawerLogin, SpecialLayout slDrawerPremium,
      TextView txtDrawerMail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLoginSuccess = clLoginSuccess;
    this.llAboutSoldemex = llAboutSoldemex;
    this.llMyAccount = llMyAccount;
    this.llQuestion = llQuestion;
    this.llReinstall = llReinstall;
    this.llRestore = llRestore;
    this.llSettings = llSettings;
    this.slDrawerLogin = slDrawerLogin;
    this.slDrawerPremium = slDrawerPremium;
    this.txtDrawerMail = txtDrawerMail;
  }

  @NonNull
  public static LeftDrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // The drawer tree is returned unattached, because the parent is null and attachToParent is
    // false.
    return ViewDataBinding.<LeftDrawerMenuBinding>inflateInternal(inflater, R.layout.left_drawer_menu, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LeftDrawerMenuBinding bind(@NonNull View view) {
    // The view passed here is expected to be the root of a left_drawer_menu tree, since that
    // layout id decides which binding is built.
    return (LeftDrawerMenuBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.left_drawer_menu);
  }
}
