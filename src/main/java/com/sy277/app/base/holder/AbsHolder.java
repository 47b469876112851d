/*
 * Plain ViewHolder base; BaseRecyclerAdapter also uses it bare for placeholder rows.
 */
package com.sy277.app.base.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AbsHolder extends RecyclerView.ViewHolder {
    public AbsHolder(View itemView) {
        super(itemView);
    }
}
