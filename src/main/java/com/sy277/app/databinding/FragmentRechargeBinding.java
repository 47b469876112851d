// Hand-written in the shape the ViewBinding generator gives.
package com.sy277.app.databinding;

import static com.sy277.app.databinding.ItemGridStoreTypeBinding.find;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.sy277.app.R;

/**
 * Binds fragment_recharge, a LinearLayout root, to twenty typed fields. Unlike the other bindings
 * here, every lookup happens in the constructor through the shared find helper, so bind is only a
 * cast plus construction.
 */
public final class FragmentRechargeBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LayoutHeaderBinding includeHeader;
  public final LinearLayout llContentLayout;
  public final ImageView qmuiUserIcon;
  public final TextView tvNickName;
  public final TextView tvBalance;
  public final TextView qmuillBtn;
  public final RecyclerView rlvActive;
  public final LinearLayout clActivePay;
  public final FrameLayout qfl;
  public final ImageView ivActiveIcon;
  public final TextView tvActiveName;
  public final TextView tvActive;
  public final TextView ibtnQuestion;
  public final TextView btnActive;
  public final TextView tvRecommendTips;
  public final TextView tvFast;
  public final LinearLayout qmuiRllFast;
  public final ImageView ivFastIcon;
  public final TextView tvFastText;
  public final RecyclerView rlvAll;

  /**
   * Fields are filled in declaration order, and find throws a NullPointerException naming the
   * first missing ID, so the caller never sees a half-built binding. Each find call takes its view
   * type from the field it is assigned to, so a view of another class under that ID fails here
   * with a ClassCastException.
   */
  private FragmentRechargeBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // The included header is bound as its own LayoutHeaderBinding. The view under include_header
    // must therefore itself be a LinearLayout holding iv_back, tv_title and v_title_line.
    includeHeader = LayoutHeaderBinding.bind(find(rootView, R.id.include_header));
    llContentLayout = find(rootView, R.id.ll_content_layout);
    qmuiUserIcon = find(rootView, R.id.qmui_user_icon);
    tvNickName = find(rootView, R.id.tv_nick_name);
    tvBalance = find(rootView, R.id.tv_balance);
    qmuillBtn = find(rootView, R.id.qmuill_btn);
    rlvActive = find(rootView, R.id.rlv_active);
    clActivePay = find(rootView, R.id.cl_active_pay);
    qfl = find(rootView, R.id.qfl);
    ivActiveIcon = find(rootView, R.id.iv_active_icon);
    tvActiveName = find(rootView, R.id.tv_active_name);
    tvActive = find(rootView, R.id.tv_active);
    ibtnQuestion = find(rootView, R.id.ibtn_question);
    btnActive = find(rootView, R.id.btn_active);
    tvRecommendTips = find(rootView, R.id.tv_recommend_tips);
    tvFast = find(rootView, R.id.tv_fast);
    qmuiRllFast = find(rootView, R.id.qmui_rll_fast);
    ivFastIcon = find(rootView, R.id.iv_fast_icon);
    tvFastText = find(rootView, R.id.tv_fast_text);
    rlvAll = find(rootView, R.id.rlv_all);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRechargeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRechargeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRechargeBinding bind(View rootView) {
    // The cast requires the inflated root to be a LinearLayout; any other root type throws
    // ClassCastException before any lookup runs.
    return new FragmentRechargeBinding((LinearLayout) rootView);
  }
}
