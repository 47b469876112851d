// Hand-written in the shape the ViewBinding generator gives.
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.sy277.app.R;

/**
 * Binds item_xyyy, a LinearLayout root holding the tvMore TextView and the rlv RecyclerView, both
 * required.
 */
public final class ItemXyyyBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvMore;
  public final RecyclerView rlv;

  private ItemXyyyBinding(LinearLayout rootView, TextView tvMore, RecyclerView rlv) {
    this.rootView = rootView;
    this.tvMore = tvMore;
    this.rlv = rlv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemXyyyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating and attaching are split so that layout params come from parent even when
   * attachToParent is false.
   */
  public static ItemXyyyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_xyyy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tv_more is checked before rlv, so when both are missing the message names tv_more. rlv is
   * returned as found; this class sets no adapter or layout manager on it.
   */
  public static ItemXyyyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }
      id = R.id.rlv;
      RecyclerView rlv = rootView.findViewById(id);
      if (rlv == null) {
        break missingId;
      }
      return new ItemXyyyBinding((LinearLayout) rootView, tvMore, rlv);
    }
    // id holds the ID of the lookup that returned null, since every break follows its own
    // assignment to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
