// Hand-written in the shape the ViewBinding generator gives.
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.sy277.app.R;
import com.sy277.app1.core.view.main.holder.EnterLayout;

/**
 * Binds item_enter_compose, a FrameLayout root holding one EnterLayout, the only child view this
 * binding exposes.
 */
public final class ItemEnterComposeBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final EnterLayout el;

  private ItemEnterComposeBinding(FrameLayout rootView, EnterLayout el) {
    this.rootView = rootView;
    this.el = el;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemEnterComposeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemEnterComposeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // bind casts the inflated root to FrameLayout, so the layout's root element must stay a
    // FrameLayout.
    View root = inflater.inflate(R.layout.item_enter_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemEnterComposeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.el;
      // findViewById is generic, so the result is cast to EnterLayout at this assignment. A view
      // of another class under R.id.el throws ClassCastException instead of reaching the null
      // check.
      EnterLayout el = rootView.findViewById(id);
      if (el == null) {
        break missingId;
      }
      return new ItemEnterComposeBinding((FrameLayout) rootView, el);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
