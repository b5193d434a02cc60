/*
 * Keeps final, non-null references to an ImageView and two RadioButtons of the activity_settings
 * layout. They are obtained through inflate or bind, which delegate to ViewDataBinding with the
 * default component and this layout id. The subclass then passes the found views to the
 * constructor.
 */
package com.soldemex.appx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.soldemex.appx.R;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RadioButton rbDark;

  @NonNull
  public final RadioButton rbLight;

  /**
   * The two RadioButton parameters share a type, so swapping them in a subclass call would compile
   * but exchange rbDark and rbLight.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, RadioButton rbDark, RadioButton rbLight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.rbDark = rbDark;
    this.rbLight = rbLight;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToParent false: the root comes back detached.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View view) {
    return (ActivitySettingsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_settings);
  }
}
