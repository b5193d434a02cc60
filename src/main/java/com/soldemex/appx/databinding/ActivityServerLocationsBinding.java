/*
 * Holds final, non-null references to four views of the activity_server_locations layout: an
 * ImageView, a RecyclerView, a SpecialLayout and a TextView. inflate builds the hierarchy and bind
 * wraps an existing one. Both go through ViewDataBinding with the default component and this
 * layout id. The subclass passes the located views into the constructor. Nothing here sets up the
 * RecyclerView's adapter or layout manager.
 */
package com.soldemex.appx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.birdeveloper.specialview.SpecialLayout;
import com.soldemex.appx.R;

public abstract class ActivityServerLocationsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcoArrowDown;

  @NonNull
  public final RecyclerView recyclerCategories;

  @NonNull
  public final SpecialLayout slConnectTo;

  @NonNull
  public final TextView txtConnectTo;

  /**
   * Only subclasses call this; it stores the four views in the order given.
   */
  protected ActivityServerLocationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcoArrowDown, RecyclerView recyclerCategories, SpecialLayout slConnectTo,
      TextView txtConnectTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcoArrowDown = imgIcoArrowDown;
    this.recyclerCategories = recyclerCategories;
    this.slConnectTo = slConnectTo;
    this.txtConnectTo = txtConnectTo;
  }

  @NonNull
  public static ActivityServerLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attachment, so the caller places the root.
    return ViewDataBinding.<ActivityServerLocationsBinding>inflateInternal(inflater, R.layout.activity_server_locations, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityServerLocationsBinding bind(@NonNull View view) {
    // Expects the root of an inflated activity_server_locations hierarchy, given the cast.
    return (ActivityServerLocationsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_server_locations);
  }
}
