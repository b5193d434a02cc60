/*
 * Provides final, non-null references to an ImageView and three TextViews of the activity_question
 * layout. The static inflate and bind methods produce an instance for this layout through
 * ViewDataBinding with the default component. The subclass then passes the found views to the
 * constructor, which stores them.
 */
package com.soldemex.appx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.soldemex.appx.R;

public abstract class ActivityQuestionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView txtRow1;

  @NonNull
  public final TextView txtRow2;

  @NonNull
  public final TextView txtRow3;

  /**
   * _localFieldCount sets the size of the superclass's observed-field table; the subclass shown
   * passes 0.
   */
  protected ActivityQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, TextView txtRow1, TextView txtRow2, TextView txtRow3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.txtRow1 = txtRow1;
    this.txtRow2 = txtRow2;
    this.txtRow3 = txtRow3;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, which leaves placement to the caller.
    return ViewDataBinding.<ActivityQuestionBinding>inflateInternal(inflater, R.layout.activity_question, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQuestionBinding bind(@NonNull View view) {
    // Works only on a view inflated from activity_question, given the cast.
    return (ActivityQuestionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_question);
  }
}
