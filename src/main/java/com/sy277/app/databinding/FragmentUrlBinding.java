// Hand-written in the shape the ViewBinding generator gives.
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.sy277.app.R;

/**
 * Binds fragment_url, a FrameLayout root holding one WebView that is found by ID.
 */
public final class FragmentUrlBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final WebView webView;

  private FragmentUrlBinding(FrameLayout rootView, WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentUrlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentUrlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentUrlBinding bind(View rootView) {
    int id;
    // The labeled block keeps id set to the view being looked up. A null lookup breaks out to the
    // shared error path below, while success returns from inside the block.
    missingId: {
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }
      return new FragmentUrlBinding((FrameLayout) rootView, webView);
    }
    // getResourceName turns the numeric ID into its full package:type/name form, so the exception
    // message names the missing view, ending in id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
