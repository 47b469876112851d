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
 * Binds item_game_collection: a LinearLayout root holding two inner LinearLayouts, one ImageView
 * and ten TextViews, thirteen views in all. Every one of them is required, so a layout variant
 * lacking any of these IDs cannot be bound by this class.
 */
public final class ItemGameCollectionBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LinearLayout vAction;
  public final ImageView iv;
  public final TextView tvTitle1;
  public final TextView tvTitle2;
  public final TextView tvCoupon;
  public final TextView tvDiscount;
  public final TextView tvGenre;
  public final TextView tvDes;
  public final TextView tvTag1;
  public final TextView tvTag2;
  public final TextView tvTag3;
  public final TextView tvDownload;
  public final LinearLayout llContainer;

  /**
   * The private constructor only stores the thirteen references in the order bind passes them. Its
   * parameter order must match the argument order in bind's return, because many adjacent
   * parameters share the TextView type and a swap would still compile.
   */
  private ItemGameCollectionBinding(LinearLayout rootView, LinearLayout vAction, ImageView iv, TextView tvTitle1, TextView tvTitle2, TextView tvCoupon, TextView tvDiscount, TextView tvGenre, TextView tvDes, TextView tvTag1, TextView tvTag2, TextView tvTag3, TextView tvDownload, LinearLayout llContainer) {
    this.rootView = rootView;
    this.vAction = vAction;
    this.iv = iv;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvCoupon = tvCoupon;
    this.tvDiscount = tvDiscount;
    this.tvGenre = tvGenre;
    this.tvDes = tvDes;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvDownload = tvDownload;
    this.llContainer = llContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemGameCollectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false and attaching is done by hand. The returned binding is
   * therefore the same whichever way attachToParent is set; only parent's child list differs.
   */
  public static ItemGameCollectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGameCollectionBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so the first view found missing is the one named in the
    // exception. With tv_coupon absent, the eight lookups after it are skipped and the message
    // ends in id/tv_coupon.
    missingId: {
      id = R.id.v_action;
      LinearLayout vAction = rootView.findViewById(id);
      if (vAction == null) {
        break missingId;
      }
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }
      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }
      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }
      id = R.id.tv_coupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }
      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }
      id = R.id.tv_genre;
      TextView tvGenre = rootView.findViewById(id);
      if (tvGenre == null) {
        break missingId;
      }
      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }
      // The three tag views are each required: a layout that shows fewer tags must still contain
      // all three IDs.
      id = R.id.tv_tag1;
      TextView tvTag1 = rootView.findViewById(id);
      if (tvTag1 == null) {
        break missingId;
      }
      id = R.id.tv_tag2;
      TextView tvTag2 = rootView.findViewById(id);
      if (tvTag2 == null) {
        break missingId;
      }
      id = R.id.tv_tag3;
      TextView tvTag3 = rootView.findViewById(id);
      if (tvTag3 == null) {
        break missingId;
      }
      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }
      return new ItemGameCollectionBinding((LinearLayout) rootView, vAction, iv, tvTitle1, tvTitle2, tvCoupon, tvDiscount, tvGenre, tvDes, tvTag1, tvTag2, tvTag3, tvDownload, llContainer);
    }
    // getResourceName is called only on this failure path, so a successful bind does no name
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
