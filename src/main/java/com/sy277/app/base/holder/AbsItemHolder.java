/*
 * One instance serves every row of its bound class. The adapter inflates getLayoutResId(), wraps
 * the view with createViewHolder and fills each row in onBindViewHolder. getS reads strings
 * through the constructor's context.
 */
package com.sy277.app.base.holder;

import android.content.Context;
import android.view.View;

import com.sy277.app.base.BaseFragment;

/**
 * Makes and binds the rows of one class in a BaseRecyclerAdapter.
 */
public abstract class AbsItemHolder<T, VH extends AbsHolder> {
    protected Context mContext;
    /** The fragment the adapter was tagged with (R.id.tag_fragment). */
    public BaseFragment<?> _mFragment;

    public AbsItemHolder(Context context) {
        mContext = context;
    }

    public abstract int getLayoutResId();

    public abstract VH createViewHolder(View view);

    public abstract void onBindViewHolder(VH holder, T item);

    public String getS(int resId) {
        return mContext.getString(resId);
    }
}
