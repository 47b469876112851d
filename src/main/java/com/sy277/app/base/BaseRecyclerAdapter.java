/*
 * Adapter driven by class-to-holder bindings from its Builder. A row's view type is the index of
 * its exact class in the bindings; onCreateViewHolder inflates that holder's layout, and
 * onBindViewHolder passes the row to it. One AbsItemHolder serves every row of its class.
 */
package com.sy277.app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of mixed classes: each row gets the holder bound to its exact class; a row of an unbound
 * class (or null) shows nothing.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Parallel lists: classes[i] is drawn by holders[i], and that index is also the view type.
    private final List<Class<?>> classes;
    private final List<AbsItemHolder> holders;
    private final List<T> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    private BaseRecyclerAdapter(List<Class<?>> classes, List<AbsItemHolder> holders) {
        this.classes = classes;
        this.holders = holders;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object data);
    }

    public static class Builder<T> {
        private final List<Class<?>> classes = new ArrayList<>();
        private final List<AbsItemHolder> holders = new ArrayList<>();

        /**
         * Binding a class twice keeps the first holder, since lookup uses indexOf.
         */
        public Builder<T> bind(Class<?> clazz, AbsItemHolder<?, ?> holder) {
            classes.add(clazz);
            holders.add(holder);
            return this;
        }

        public BaseRecyclerAdapter<T> build() {
            return new BaseRecyclerAdapter<>(classes, holders);
        }
    }

    /** R.id.tag_fragment hands the fragment to every holder as _mFragment. */
    public BaseRecyclerAdapter<T> setTag(int key, Object tag) {
        // Other keys are ignored, and the adapter is returned for chaining.
        if (key == R.id.tag_fragment) {
            for (AbsItemHolder holder : holders) holder._mFragment = (BaseFragment) tag;
        }
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    // Returns the live list, so changes show only after notifyDataSetChanged.
    public List<T> getData() {
        return mData;
    }

    public void clear() {
        mData.clear();
    }

    public void addAllData(List<? extends T> list) {
        if (list != null) mData.addAll(list);
    }

    @Override
    public int getItemViewType(int position) {
        T item = mData.get(position);
        // Matching is by exact class, so a subclass of a bound class counts as unbound. For
        // example, BoutiqueGameVo rows under a GameInfoVo binding get -1.
        return item == null ? -1 : classes.indexOf(item.getClass());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type -1 gets an empty placeholder View with no layout.
        if (viewType < 0) return new AbsHolder(new View(parent.getContext()));
        AbsItemHolder holder = holders.get(viewType);
        return holder.createViewHolder(LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutResId(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Placeholder rows get no binding and no click listener.
        if (type < 0) return;
        T item = mData.get(position);
        if (mListener != null) {
            // The listener must be set before rows bind. The position is read at click time, while
            // the item is the one captured at bind.
            holder.itemView.setOnClickListener(v -> mListener.onItemClick(v, holder.getAdapterPosition(), item));
        }
        holders.get(type).onBindViewHolder((AbsHolder) holder, item);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
