/*
 * Exposes the server row's views as non-null final fields: its ConstraintLayout root, a photo, a
 * check mark, a SpecialLayout badge and title and content labels. Static factories return the
 * concrete binding, either by inflating the row_server layout or by wrapping an already inflated
 * row. clRowServerMain is the row's root view, not a child. Every field is assigned once in the
 * constructor.
 */
package com.soldemex.appx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.birdeveloper.specialview.SpecialLayout;
import com.soldemex.appx.R;

public abstract class RowServerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRowServerMain;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgRowServerPhoto;

  @NonNull
  public final SpecialLayout slServerFree;

  @NonNull
  public final TextView txtRowServerContent;

  @NonNull
  public final TextView txtRowServerTitle;

  /**
   * The views are taken in field-name order, which differs from the layout's id order, so the
   * subclass reorders its mapped slots to match.
   */
  protected RowServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRowServerMain, ImageView imgCheck, ImageView imgRowServerPhoto,
      SpecialLayout slServerFree, TextView txtRowServerContent, TextView txtRowServerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRowServerMain = clRowServerMain;
    this.imgCheck = imgCheck;
    this.imgRowServerPhoto = imgRowServerPhoto;
    this.slServerFree = slServerFree;
    this.txtRowServerContent = txtRowServerContent;
    this.txtRowServerTitle = txtRowServerTitle;
  }

  @NonNull
  public static RowServerBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated without a parent, so the caller attaches it, for example inside a list's
    // view holder.
    return ViewDataBinding.<RowServerBinding>inflateInternal(inflater, R.layout.row_server, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowServerBinding bind(@NonNull View view) {
    return (RowServerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_server);
  }
}
