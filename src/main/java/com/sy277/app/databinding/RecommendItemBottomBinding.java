// Hand-written in the shape the ViewBinding generator gives.
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.sy277.app.R;

/**
 * Binds the recommend_item_bottom layout, whose root bind casts to FrameLayout, so a layout with
 * another root type throws ClassCastException; btn is non-null in every instance because bind
 * returns only after finding it.
 */
public final class RecommendItemBottomBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final TextView btn;

  private RecommendItemBottomBinding(FrameLayout rootView, TextView btn) {
    this.rootView = rootView;
    this.btn = btn;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RecommendItemBottomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecommendItemBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the view still gets layout params from parent; when
    // attachToParent is true it is then added exactly once by addView, and parent must be non-null
    // or that call throws.
    View root = inflater.inflate(R.layout.recommend_item_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecommendItemBottomBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, which the exception then names.
    missingId: {
      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }
      return new RecommendItemBottomBinding((FrameLayout) rootView, btn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
