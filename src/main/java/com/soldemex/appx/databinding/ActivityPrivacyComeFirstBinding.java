/*
 * Exposes the three views of the activity_privacy_come_first layout, a SpecialLayout and two
 * TextViews, as final non-null fields. inflate builds a detached hierarchy and bind wraps an
 * existing one. Both go through ViewDataBinding with the default component and this layout id, and
 * the subclass gives the located views to the constructor.
 */
package com.soldemex.appx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.birdeveloper.specialview.SpecialLayout;
import com.soldemex.appx.R;

public abstract class ActivityPrivacyComeFirstBinding extends ViewDataBinding {
  @NonNull
  public final SpecialLayout slAcceptContinue;

  @NonNull
  public final TextView txtDontAcceptAndQuit;

  @NonNull
  public final TextView txtPrivacyPolicy;

  /**
   * The two TextView parameters share a type, so a subclass must pass them in this order or the
   * fields would be swapped.
   */
  protected ActivityPrivacyComeFirstBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpecialLayout slAcceptContinue, TextView txtDontAcceptAndQuit, TextView txtPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slAcceptContinue = slAcceptContinue;
    this.txtDontAcceptAndQuit = txtDontAcceptAndQuit;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
  }

  @NonNull
  public static ActivityPrivacyComeFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds the root to its window itself.
    return ViewDataBinding.<ActivityPrivacyComeFirstBinding>inflateInternal(inflater, R.layout.activity_privacy_come_first, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrivacyComeFirstBinding bind(@NonNull View view) {
    // Expects the root of an already inflated activity_privacy_come_first hierarchy.
    return (ActivityPrivacyComeFirstBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_privacy_come_first);
  }
}
