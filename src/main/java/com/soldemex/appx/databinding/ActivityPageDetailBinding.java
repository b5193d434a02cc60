/*
 * Wraps activity_page_detail in three typed views, imgBack, the txtTitle TextView and a WebView,
 * each stored once by the subclass through the protected constructor. inflate creates the layout
 * detached, and bind wraps a view already inflated from that layout.
 */
package com.soldemex.appx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.soldemex.appx.R;

public abstract class ActivityPageDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView txtTitle;

  /**
   * The WebView is handed over as it was found; settings and loading are left to the code using
   * this binding.
   */
  @NonNull
  public final WebView webView;

  protected ActivityPageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, TextView txtTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.txtTitle = txtTitle;
    this.webView = webView;
  }

  @NonNull
  public static ActivityPageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityPageDetailBinding>inflateInternal(inflater, R.layout.activity_page_detail, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPageDetailBinding bind(@NonNull View view) {
    return (ActivityPageDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_page_detail);
  }
}
