/*
 * Exposes the speed-test layout's five views (a start button, a back image, a progress bar and two
 * labels) as non-null final fields. Two static factories return the concrete binding: inflate
 * creates a new detached tree, and bind wraps a tree the caller already holds. The subclass
 * constructor sets each field once, and the fields stay fixed for the binding's lifetime.
 */
package com.soldemex.appx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.soldemex.appx.R;

public abstract class ActivitySpeedTestBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView txtResult;

  protected ActivitySpeedTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnStart, ImageView imgBack, ProgressBar progressBar, TextView txtProgress, TextView txtResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.imgBack = imgBack;
    this.progressBar = progressBar;
    this.txtProgress = txtProgress;
    this.txtResult = txtResult;
  }

  @NonNull
  public static ActivitySpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back without a parent, so the caller decides where it goes.
    return ViewDataBinding.<ActivitySpeedTestBinding>inflateInternal(inflater, R.layout.activity_speed_test, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySpeedTestBinding bind(@NonNull View view) {
    // The view is expected to be the root of an activity_speed_test tree, since the layout id
    // passed here selects which binding is built.
    return (ActivitySpeedTestBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_speed_test);
  }
}
