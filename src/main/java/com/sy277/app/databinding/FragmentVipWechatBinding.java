// Hand-written in the shape the ViewBinding generator gives.
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.sy277.app.R;

/**
 * Binds fragment_vip_wechat, a LinearLayout root with a Button and an ImageView, both required.
 */
public final class FragmentVipWechatBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Button btnSave;
  public final ImageView iv;

  private FragmentVipWechatBinding(LinearLayout rootView, Button btnSave, ImageView iv) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.iv = iv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentVipWechatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVipWechatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVipWechatBinding bind(View rootView) {
    int id;
    // Lookups run btn_save first and then iv, and id is updated before each one, so a null result
    // breaks out with id naming exactly that view. If btn_save is missing, iv is never looked up.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }
      return new FragmentVipWechatBinding((LinearLayout) rootView, btnSave, iv);
    }
    // Reached only through a break, so id is always the first missing view; getResourceName gives
    // its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
