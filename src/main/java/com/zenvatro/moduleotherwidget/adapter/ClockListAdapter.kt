/*
 * Shows a grid or list of widget covers. A tap reports the row's position to the listener set by
 * setOnItemClickListener.
 */
package com.zenvatro.moduleotherwidget.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvatro.moduleotherwidget.databinding.ItemClockListBinding
import com.zenvatro.moduleotherwidget.entity.CoverDataBean

class ClockListAdapter(private val list: List<CoverDataBean>) : RecyclerView.Adapter<ClockListAdapter.Holder>() {

    private var onItemClickListener: ((Int) -> Unit)? = null

    class Holder(val binding: ItemClockListBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemClockListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // cover is a drawable resource id, not a URL.
        holder.binding.ivCover.setImageResource(list[position].cover)
        // The position is read when the tap happens, so a row that has moved reports its current
        // index. A row already removed reports RecyclerView.NO_POSITION (-1).
        holder.binding.root.setOnClickListener { onItemClickListener?.invoke(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = list.size
}
