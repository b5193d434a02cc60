/*
 * Exposes the category row's title label and its nested RecyclerView as non-null final fields.
 * Static inflate and bind factories return the concrete binding for that row layout. Both fields
 * are fixed once the constructor runs.
 */
package com.soldemex.appx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldemex.appx.R;

public abstract class RowCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerRowCategoriesServers;

  @NonNull
  public final TextView txtRowCategoriesTitle;

  protected RowCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerRowCategoriesServers, TextView txtRowCategoriesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerRowCategoriesServers = recyclerRowCategoriesServers;
    this.txtRowCategoriesTitle = txtRowCategoriesTitle;
  }

  @NonNull
  public static RowCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back without a parent. For use as a list item, the caller attaches it or
    // passes it to a view holder.
    return ViewDataBinding.<RowCategoriesBinding>inflateInternal(inflater, R.layout.row_categories, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowCategoriesBinding bind(@NonNull View view) {
    return (RowCategoriesBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_categories);
  }
}
