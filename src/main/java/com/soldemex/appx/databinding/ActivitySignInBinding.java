/*
 * Exposes the sign-in layout's five views (two buttons, two text inputs and an error label) as
 * non-null final fields, and offers two static ways to get the concrete binding for that layout.
 * inflate builds a fresh view tree, while bind wraps a tree that is already inflated. A subclass
 * passes the views to the constructor once, and the fields never change afterwards.
 */
package com.soldemex.appx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.soldemex.appx.R;

public abstract class ActivitySignInBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final EditText edtMail;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final TextView txtError;

  /**
   * The view parameters follow field-name order, not layout order, so the subclass has to pick
   * each one out of its id-indexed array.
   */
  protected ActivitySignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRegister, Button btnSignIn, EditText edtMail, EditText edtPassword, TextView txtError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.btnSignIn = btnSignIn;
    this.edtMail = edtMail;
    this.edtPassword = edtPassword;
    this.txtError = txtError;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the returned root is not attached anywhere, so
    // the caller must add it, for example through setContentView(getRoot()).
    return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View view) {
    return (ActivitySignInBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sign_in);
  }
}
