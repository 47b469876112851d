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
 * Binds the item_active648 row: a LinearLayout root holding an inner LinearLayout, one ImageView
 * and six TextViews, eight required views in all.
 */
public final class ItemActive648Binding implements ViewBinding {
  private final LinearLayout rootView;
  public final LinearLayout vAction;
  public final ImageView icon;
  public final TextView tvName;
  public final TextView tvName2;
  public final TextView tvGenre;
  public final TextView tvDownload;
  public final TextView tvContent;
  public final TextView ivBtn;

  /**
   * The constructor only stores references. Every view has already been checked non-null by bind,
   * which is the only caller because the constructor is private.
   */
  private ItemActive648Binding(LinearLayout rootView, LinearLayout vAction, ImageView icon, TextView tvName, TextView tvName2, TextView tvGenre, TextView tvDownload, TextView tvContent, TextView ivBtn) {
    this.rootView = rootView;
    this.vAction = vAction;
    this.icon = icon;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvGenre = tvGenre;
    this.tvDownload = tvDownload;
    this.tvContent = tvContent;
    this.ivBtn = ivBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemActive648Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root takes its layout params from parent but is not attached by the inflater. Passing
   * attachToParent true adds it here, while false leaves attaching to whatever owns parent, as a
   * RecyclerView requires of its item views.
   */
  public static ItemActive648Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_active648, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemActive648Binding bind(View rootView) {
    int id;
    // Eight lookups run in field order, and the first null one breaks out with id still set to
    // that view's ID, so the later views are never looked up. For example, if tv_genre is absent,
    // id is R.id.tv_genre at the break and the message names it.
    missingId: {
      id = R.id.v_action;
      LinearLayout vAction = rootView.findViewById(id);
      if (vAction == null) {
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
      id = R.id.tv_name2;
      TextView tvName2 = rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }
      id = R.id.tv_genre;
      TextView tvGenre = rootView.findViewById(id);
      if (tvGenre == null) {
        break missingId;
      }
      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.iv_btn;
      TextView ivBtn = rootView.findViewById(id);
      if (ivBtn == null) {
        break missingId;
      }
      return new ItemActive648Binding((LinearLayout) rootView, vAction, icon, tvName, tvName2, tvGenre, tvDownload, tvContent, ivBtn);
    }
    // Only reached by a break, never by falling through, because the block ends with a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
