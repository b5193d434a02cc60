/*
 * Declares typed references to the views of the activity_my_account layout, together with static
 * factories that produce them. Each inflate overload ends in inflateInternal with that layout id,
 * giving callers a new view tree. Each bind overload ends in ViewDataBinding.bind, wrapping a tree
 * that already exists. A subclass supplies the views through the protected constructor, and
 * because the fields are final they point at the same views for the life of the binding.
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

import com.birdeveloper.specialview.SpecialLayout;
import com.soldemex.appx.R;

public abstract class ActivityMyAccountBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clManage;

  @NonNull
  public final ConstraintLayout clPassword;

  @NonNull
  public final ConstraintLayout clPasswordChangeBg;

  @NonNull
  public final TextView edtPassword;

  @NonNull
  public final ImageView icoProfile;

  @NonNull
  public final ImageView imgIcoArrowDown;

  @NonNull
  public final ImageView imgIcoCalendar;

  @NonNull
  public final ImageView imgIcoDevice;

  @NonNull
  public final ImageView imgIcoLogout;

  @NonNull
  public final ImageView imgIcoPassword;

  @NonNull
  public final LinearLayout llAccountType;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final SpecialLayout slGetPremium;

  @NonNull
  public final SpecialLayout slLogoutOrLogin;

  @NonNull
  public final TextView txtAccountType;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtLogoutOrLogin;

  @NonNull
  public final TextView txtSDays;

  @NonNull
  public final TextView txtSOfSDevices;

  /**
   * Arguments arrive in field order. Views of the same type, such as the seven TextView or six
   * ImageView parameters, can be swapped without a compile error, which would put views in the
   * wrong fields.
   */
  protected ActivityMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clManage, ConstraintLayout clPassword, ConstraintLayout clPasswordChangeBg,
      TextView edtPassword, ImageView icoProfile, ImageView imgIcoArrowDown,
      ImageView imgIcoCalendar, ImageView imgIcoDevice, ImageView imgIcoLogout,
      ImageView imgIcoPassword, LinearLayout llAccountType, LinearLayout llDevice,
      LinearLayout llEmail, LinearLayout llPassword, SpecialLayout slGetPremium,
      SpecialLayout slLogoutOrLogin, TextView txtAccountType, TextView txtEmail,
      TextView txtLogoutOrLogin, TextView txtSDays, TextView txtSOfSDevices) {
    // _localFieldCount sizes the base class's table of observed fields before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clManage = clManage;
    this.clPassword = clPassword;
    this.clPasswordChangeBg = clPasswordChangeBg;
    this.edtPassword = edtPassword;
    this.icoProfile = icoProfile;
    this.imgIcoArrowDown = imgIcoArrowDown;
    this.imgIcoCalendar = imgIcoCalendar;
    this.imgIcoDevice = imgIcoDevice;
    this.imgIcoLogout = imgIcoLogout;
    this.imgIcoPassword = imgIcoPassword;
    this.llAccountType = llAccountType;
    this.llDevice = llDevice;
    this.llEmail = llEmail;
    this.llPassword = llPassword;
    this.slGetPremium = slGetPremium;
    this.slLogoutOrLogin = slLogoutOrLogin;
    this.txtAccountType = txtAccountType;
    this.txtEmail = txtEmail;
    this.txtLogoutOrLogin = txtLogoutOrLogin;
    this.txtSDays = txtSDays;
    this.txtSOfSDevices = txtSOfSDevices;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using DataBindingUtil's default component, so
    // the caller must place the root view itself, e.g. with setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is typed Object here and goes to inflateInternal unchanged, together with the
    // layout id.
    return ViewDataBinding.<ActivityMyAccountBinding>inflateInternal(inflater, R.layout.activity_my_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null parent and no attaching.
    return ViewDataBinding.<ActivityMyAccountBinding>inflateInternal(inflater, R.layout.activity_my_account, null, false, component);
  }

  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View view) {
    // view is expected to be the root of a tree inflated from activity_my_account, and the default
    // component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is an ActivityMyAccountBinding.
    return (ActivityMyAccountBinding)bind(component, view, R.layout.activity_my_account);
  }
}
