/*
 * An adapter base for one view type. The subclass inflates a binding per holder and fills it for
 * each entity of list.
 */
package com.zenvatro.module_wallpaper.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ixmeren.libbasecoreui.listener.OnListClickListener

/** One view type: each entity of list is bound into a VB that the subclass inflates. */
abstract class BaseSingleRVAdapter<T, VB : ViewBinding>(context: Context, val list: MutableList<T>) :
    RecyclerView.Adapter<BaseSingleRVAdapter.Holder<VB>>() {

    /**
     * Made once from the constructor's context and handed to every getViewBinding call.
     */
    private val inflater = LayoutInflater.from(context)

    @JvmField
    var onListClickListener: OnListClickListener<T>? = null

    class Holder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    fun setOnListClickListener(listener: OnListClickListener<T>) {
        onListClickListener = listener
    }

    abstract fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): VB

    abstract fun bindView(binding: VB, entity: T, position: Int)

    /**
     * getItemViewType is not overridden, so viewType is always 0 here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(getViewBinding(viewType, inflater, parent))

    /**
     * list is public and mutable; a caller that changes it must notify the adapter itself.
     */
    override fun onBindViewHolder(holder: Holder<VB>, position: Int) = bindView(holder.binding, list[position], position)

    override fun getItemCount() = list.size
}
