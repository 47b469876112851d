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
 * Binds item_jp_game: a LinearLayout root with two ImageViews, eight TextViews and one inner
 * LinearLayout, all eleven required.
 */
public final class ItemJpGameBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView iv;
  public final TextView tvDiscount;
  public final LinearLayout v;
  public final ImageView icon;
  public final TextView tvName;
  public final TextView name2;
  public final TextView tvGenre;
  public final TextView tvDes;
  public final TextView tvTag1;
  public final TextView tvTag2;
  public final TextView tvDownload;

  /**
   * Parameters follow the field order, and bind passes them in the same order. Because eight of
   * them are TextViews, swapping two in either list would compile and bind a field to the wrong
   * view.
   */
  private ItemJpGameBinding(LinearLayout rootView, ImageView iv, TextView tvDiscount, LinearLayout v, ImageView icon, TextView tvName, TextView name2, TextView tvGenre, TextView tvDes, TextView tvTag1, TextView tvTag2, TextView tvDownload) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvDiscount = tvDiscount;
    this.v = v;
    this.icon = icon;
    this.tvName = tvName;
    this.name2 = name2;
    this.tvGenre = tvGenre;
    this.tvDes = tvDes;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvDownload = tvDownload;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemJpGameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false keeps parent's layout params on the root without adding it. attachToParent then
   * decides whether this method adds it, and requires a non-null parent when true.
   */
  public static ItemJpGameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_jp_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemJpGameBinding bind(View rootView) {
    int id;
    // id tracks the ID currently being looked up, and a null result breaks to the error path with
    // id still holding it. Eleven lookups run in field order, so if both tv_tag1 and tv_download
    // are missing, only tv_tag1 is reported because the search stops there.
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }
      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }
      id = R.id.v;
      LinearLayout v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      // This view is looked up under R.id.name2, not under a tv_ prefixed ID, so the layout must
      // keep that exact ID.
      id = R.id.name2;
      TextView name2 = rootView.findViewById(id);
      if (name2 == null) {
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
      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }
      return new ItemJpGameBinding((LinearLayout) rootView, iv, tvDiscount, v, icon, tvName, name2, tvGenre, tvDes, tvTag1, tvTag2, tvDownload);
    }
    // getResourceName yields the full package:type/name string for the failing id, which the
    // message appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
