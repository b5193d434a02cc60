/*
 * Exposes the about-us layout's five ConstraintLayout rows and its back image as non-null final
 * fields. Static factories return the concrete binding for that layout: inflate creates a detached
 * tree, and bind wraps an existing one. Each field is assigned once in the constructor and is
 * final afterwards.
 */
package com.soldemex.appx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldemex.appx.R;

public abstract class ActivtyAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRow1;

  @NonNull
  public final ConstraintLayout clRow2;

  @NonNull
  public final ConstraintLayout clRow3;

  @NonNull
  public final ConstraintLayout clRow4;

  @NonNull
  public final ConstraintLayout clRow5;

  @NonNull
  public final ImageView imgBack;

  /**
   * The rows are passed as clRow1 to clRow5, followed by imgBack. The subclass draws each of them
   * from a different slot of its mapped array.
   */
  protected ActivtyAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRow1, ConstraintLayout clRow2, ConstraintLayout clRow3,
      ConstraintLayout clRow4, ConstraintLayout clRow5, ImageView imgBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRow1 = clRow1;
    this.clRow2 = clRow2;
    this.clRow3 = clRow3;
    this.clRow4 = clRow4;
    this.clRow5 = clRow5;
    this.imgBack = imgBack;
  }

  @NonNull
  public static ActivtyAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root has no parent, so the caller is responsible for attaching it.
    return ViewDataBinding.<ActivtyAboutUsBinding>inflateInternal(inflater, R.layout.activty_about_us, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivtyAboutUsBinding bind(@NonNull View view) {
    return (ActivtyAboutUsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activty_about_us);
  }
}
