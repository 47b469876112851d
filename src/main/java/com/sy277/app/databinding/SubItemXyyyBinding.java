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
 * Holds the views of the sub_item_xyyy layout, whose root bind casts to LinearLayout; the
 * constructor is private and bind calls it only after all seven lookups succeed, so every public
 * field is non-null in any instance.
 */
public final class SubItemXyyyBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LinearLayout vAction;
  public final ImageView icon;
  public final TextView tvName;
  public final TextView tvGenre;
  public final TextView tvOnline;
  public final TextView tvCount;
  public final TextView btnBook;

  private SubItemXyyyBinding(LinearLayout rootView, LinearLayout vAction, ImageView icon, TextView tvName, TextView tvGenre, TextView tvOnline, TextView tvCount, TextView btnBook) {
    this.rootView = rootView;
    this.vAction = vAction;
    this.icon = icon;
    this.tvName = tvName;
    this.tvGenre = tvGenre;
    this.tvOnline = tvOnline;
    this.tvCount = tvCount;
    this.btnBook = btnBook;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SubItemXyyyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SubItemXyyyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the view gets layout params from parent; with attachToParent
    // true it is added once below, and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.sub_item_xyyy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order, reassigning id before each findViewById so that, at the
   * first null, id names exactly the view that was not found.
   */
  public static SubItemXyyyBinding bind(View rootView) {
    int id;
    // Any missing view leaves the labeled block through break and skips the constructor; only the
    // first missing view is reported, e.g. a layout lacking both tv_genre and btn_book reports
    // tv_genre.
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
      id = R.id.tv_genre;
      TextView tvGenre = rootView.findViewById(id);
      if (tvGenre == null) {
        break missingId;
      }
      id = R.id.tv_online;
      TextView tvOnline = rootView.findViewById(id);
      if (tvOnline == null) {
        break missingId;
      }
      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }
      id = R.id.btn_book;
      TextView btnBook = rootView.findViewById(id);
      if (btnBook == null) {
        break missingId;
      }
      return new SubItemXyyyBinding((LinearLayout) rootView, vAction, icon, tvName, tvGenre, tvOnline, tvCount, btnBook);
    }
    // getResourceName turns the int id into its full resource name, ending in id/ and the view's
    // id name, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
