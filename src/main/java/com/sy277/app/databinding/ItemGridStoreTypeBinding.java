// Hand-written in the shape the ViewBinding generator gives.
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.sy277.app.R;

/**
 * Holds the three child views of the item_grid_store_type layout. That layout's root must be a
 * LinearLayout, because bind casts it and any other root class throws ClassCastException.
 */
public final class ItemGridStoreTypeBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView ivIcon;
  public final TextView tvName;
  public final TextView tvActive;

  private ItemGridStoreTypeBinding(LinearLayout rootView, ImageView ivIcon, TextView tvName, TextView tvActive) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvActive = tvActive;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemGridStoreTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGridStoreTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and the root is added by hand. This way the
    // inflated view, not parent, is what gets bound and returned. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_grid_store_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGridStoreTypeBinding bind(View rootView) {
    return new ItemGridStoreTypeBinding((LinearLayout) rootView, find(rootView, R.id.iv_icon),
        find(rootView, R.id.tv_name), find(rootView, R.id.tv_active));
  }

  static <V extends View> V find(View rootView, int id) {
    // V is inferred from the constructor parameter it is passed to, so a child of another class
    // fails with ClassCastException at bind.
    V view = rootView.findViewById(id);
    if (view == null) {
      // A missing child fails here at bind time, named by its resource name, rather than later as
      // a null field.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
