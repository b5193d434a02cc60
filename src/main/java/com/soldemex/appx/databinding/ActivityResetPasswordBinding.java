/*
 * Gathers the four views of the activity_reset_password layout, a Button, an EditText, an
 * ImageView and a TextView, into final non-null fields. inflate creates the hierarchy and bind
 * wraps one that is already inflated. Both route through ViewDataBinding with the default
 * component and this layout id, and the subclass fills the fields through the constructor.
 */
package com.soldemex.appx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.soldemex.appx.R;

public abstract class ActivityResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText edtNewPassword;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView txtResult;

  /**
   * Stores each view once. The subclass supplies them in this parameter order from its bindings
   * array, not in slot order.
   */
  protected ActivityResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSend, EditText edtNewPassword, ImageView imgBack, TextView txtResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.edtNewPassword = edtNewPassword;
    this.imgBack = imgBack;
    this.txtResult = txtResult;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: a null parent and attachToParent false, so the caller must place the
    // root.
    return ViewDataBinding.<ActivityResetPasswordBinding>inflateInternal(inflater, R.layout.activity_reset_password, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View view) {
    // The argument must be the root of an inflated activity_reset_password hierarchy for the cast
    // to hold.
    return (ActivityResetPasswordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_reset_password);
  }
}
