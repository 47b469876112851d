// Hand-written in the shape the ViewBinding generator gives.
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.sy277.app.R;
import com.sy277.v26.widget.XYTabLayout;

/**
 * Binds item_xy_tab, a FrameLayout root holding one XYTabLayout under R.id.xytl.
 */
public final class ItemXyTabBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final XYTabLayout xytl;

  private ItemXyTabBinding(FrameLayout rootView, XYTabLayout xytl) {
    this.rootView = rootView;
    this.xytl = xytl;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemXyTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemXyTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_xy_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both inflate overloads end here, so this is where the layout contract is checked. R.id.xytl
   * must exist under the root and be an XYTabLayout, and the root must be a FrameLayout.
   */
  public static ItemXyTabBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.xytl;
      XYTabLayout xytl = rootView.findViewById(id);
      if (xytl == null) {
        break missingId;
      }
      return new ItemXyTabBinding((FrameLayout) rootView, xytl);
    }
    // Only a missing xytl leads here, and its numeric id is turned into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
