// Hand-written in the shape the ViewBinding generator gives.
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.sy277.app.R;
import com.sy277.v26.widget.RankTabLayout;

/**
 * Holds the three views fragment_index_rank needs, found once by bind, so a missing view fails at
 * bind rather than at use.
 */
public final class FragmentIndexRankBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LinearLayout llContentLayout;
  public final RankTabLayout rtl;
  public final RecyclerView rlv;

  /**
   * Private: instances come only from inflate or bind, after every view has been found.
   */
  private FragmentIndexRankBinding(LinearLayout rootView, LinearLayout llContentLayout, RankTabLayout rtl, RecyclerView rlv) {
    this.rootView = rootView;
    this.llContentLayout = llContentLayout;
    this.rtl = rtl;
    this.rlv = rlv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentIndexRankBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is inflated detached and stays unattached.
    return inflate(inflater, null, false);
  }

  public static FragmentIndexRankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent is then applied by hand with addView before bind.
    View root = inflater.inflate(R.layout.fragment_index_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentIndexRankBinding bind(View rootView) {
    int id;
    // Each lookup sets id before it runs, so a break leaves id naming the view that was missing.
    missingId: {
      id = R.id.ll_content_layout;
      LinearLayout llContentLayout = rootView.findViewById(id);
      if (llContentLayout == null) {
        break missingId;
      }
      id = R.id.rtl;
      RankTabLayout rtl = rootView.findViewById(id);
      if (rtl == null) {
        break missingId;
      }
      id = R.id.rlv;
      RecyclerView rlv = rootView.findViewById(id);
      if (rlv == null) {
        break missingId;
      }
      // The root must itself be the LinearLayout, or the cast throws ClassCastException.
      return new FragmentIndexRankBinding((LinearLayout) rootView, llContentLayout, rtl, rlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the missing view by its full resource name, such as com.sy277.app:id/rtl.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
