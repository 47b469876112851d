// Hand-written in the shape the ViewBinding generator gives.
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.sy277.app.R;

/**
 * Binds item_bt_banner_menu1, a FrameLayout root wrapping a single required ImageView.
 */
public final class ItemBtBannerMenu1Binding implements ViewBinding {
  private final FrameLayout rootView;
  public final ImageView iv;

  private ItemBtBannerMenu1Binding(FrameLayout rootView, ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemBtBannerMenu1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBtBannerMenu1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bt_banner_menu1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both inflate overloads funnel into this method, and callers already holding an inflated root
   * can call it directly; it is the only place the views are validated.
   */
  public static ItemBtBannerMenu1Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }
      return new ItemBtBannerMenu1Binding((FrameLayout) rootView, iv);
    }
    // With one lookup, id here is always R.id.iv. The cast of rootView to FrameLayout happens only
    // on success, so a wrong root type throws ClassCastException only when the image view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
