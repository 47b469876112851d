/*
 * Generic RecyclerView adapter. Subclasses create a ViewBinding in getVB and fill it in bindView,
 * and VH keeps that binding so every bind reuses it. The list is read directly on each bind, so
 * any change to it shows only once the owner notifies the adapter.
 */
package com.sy277.v21.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A RecyclerView adapter over a fixed list, one binding per row. */
abstract class QuickAdapter<T, VB : ViewBinding>(private val list: List<T>) :
    RecyclerView.Adapter<QuickAdapter.VH<VB>>() {

    class VH<VB : ViewBinding>(val vb: VB) : RecyclerView.ViewHolder(vb.root)

    abstract fun getVB(parent: ViewGroup): VB

    abstract fun bindView(vb: VB, data: T, position: Int)

    /**
     * Every row has the same view type, so getVB runs once per created holder, not once per bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VH(getVB(parent))

    override fun onBindViewHolder(holder: VH<VB>, position: Int) = bindView(holder.vb, list[position], position)

    override fun getItemCount() = list.size
}
