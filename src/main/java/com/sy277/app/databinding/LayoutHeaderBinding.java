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
 * Binds layout_header, a LinearLayout root with an ImageView, a TextView and a plain View.
 * FragmentRechargeBinding binds the same layout through its include_header view.
 */
public final class LayoutHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;
  /**
   * llRootHeader is not looked up by ID. The constructor sets it to the root itself, so it and
   * getRoot always return the same LinearLayout.
   */
  public final LinearLayout llRootHeader;
  public final ImageView ivBack;
  public final TextView tvTitle;
  public final View vTitleLine;

  private LayoutHeaderBinding(LinearLayout rootView, ImageView ivBack, TextView tvTitle, View vTitleLine) {
    this.rootView = rootView;
    this.llRootHeader = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.vTitleLine = vTitleLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the three children are checked. The root needs no lookup because llRootHeader reuses it,
   * but the final cast still requires it to be a LinearLayout.
   */
  public static LayoutHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.v_title_line;
      View vTitleLine = rootView.findViewById(id);
      if (vTitleLine == null) {
        break missingId;
      }
      return new LayoutHeaderBinding((LinearLayout) rootView, ivBack, tvTitle, vTitleLine);
    }
    // id names the first of iv_back, tv_title and v_title_line found missing, checked in that
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
