// Hand-written in the shape the ViewBinding generator gives.
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.sy277.app.R;
import com.sy277.v26.widget.JPH5Layout;

/**
 * Binds item_jp_h5, a FrameLayout root wrapping one JPH5Layout under R.id.jp.
 */
public final class ItemJpH5Binding implements ViewBinding {
  private final FrameLayout rootView;
  public final JPH5Layout jp;

  private ItemJpH5Binding(FrameLayout rootView, JPH5Layout jp) {
    this.rootView = rootView;
    this.jp = jp;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemJpH5Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemJpH5Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. attachToParent true adds the root by hand and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_jp_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemJpH5Binding bind(View rootView) {
    int id;
    // The labeled block lets the single lookup share the same error path as the multi-view
    // bindings: a null jp breaks out with id still R.id.jp.
    missingId: {
      id = R.id.jp;
      JPH5Layout jp = rootView.findViewById(id);
      if (jp == null) {
        break missingId;
      }
      return new ItemJpH5Binding((FrameLayout) rootView, jp);
    }
    // The failure is a NullPointerException, the same type every other binding here throws for a
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
