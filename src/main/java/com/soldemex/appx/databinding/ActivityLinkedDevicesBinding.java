/*
 * Binds activity_linked_devices to two typed fields, the imgBack ImageView and the llDevices
 * LinearLayout, which the subclass constructor sets once. inflate builds the layout unattached
 * using the default component, and bind wraps a view already inflated from it.
 */
package com.soldemex.appx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.soldemex.appx.R;

public abstract class ActivityLinkedDevicesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llDevices;

  protected ActivityLinkedDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, LinearLayout llDevices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.llDevices = llDevices;
  }

  @NonNull
  public static ActivityLinkedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so the caller must attach it.
    return ViewDataBinding.<ActivityLinkedDevicesBinding>inflateInternal(inflater, R.layout.activity_linked_devices, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLinkedDevicesBinding bind(@NonNull View view) {
    return (ActivityLinkedDevicesBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_linked_devices);
  }
}
