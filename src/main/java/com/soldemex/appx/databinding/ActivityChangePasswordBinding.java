/*
 * Exposes the three password EditTexts and the slChangePassword SpecialLayout of
 * activity_change_password as final, typed fields that a subclass fills once through the protected
 * constructor. inflate creates the layout with no parent; bind wraps a view already inflated from
 * it.
 */
package com.soldemex.appx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.birdeveloper.specialview.SpecialLayout;
import com.soldemex.appx.R;

public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtNewPassword;

  @NonNull
  public final EditText edtOldPassword;

  @NonNull
  public final EditText edtRepeatNewPassword;

  @NonNull
  public final SpecialLayout slChangePassword;

  /**
   * The order is edtNewPassword, then edtOldPassword; because both are EditTexts, swapping these
   * two arguments would compile and quietly mix up old and new input.
   */
  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtNewPassword, EditText edtOldPassword, EditText edtRepeatNewPassword,
      SpecialLayout slChangePassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtNewPassword = edtNewPassword;
    this.edtOldPassword = edtOldPassword;
    this.edtRepeatNewPassword = edtRepeatNewPassword;
    this.slChangePassword = slChangePassword;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    return (ActivityChangePasswordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_change_password);
  }
}
