/*
 * A RecyclerView adapter showing each liked video's title and cover. setList replaces the list and
 * redraws every row.
 */
package com.ll.module_build.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixmeren.libbasecoreui.utils.ImageLoadManager
import com.ll.module_build.databinding.ItemCollectBinding
import com.ll.module_build.room.database.VideoDetail

class CollectAdapter : RecyclerView.Adapter<CollectAdapter.Holder>() {

    private var list: List<VideoDetail> = emptyList()

    class Holder(val binding: ItemCollectBinding) : RecyclerView.ViewHolder(binding.root)

    fun setList(list: List<VideoDetail>) {
        this.list = list
        // The list is swapped whole, so every row is rebound rather than diffed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemCollectBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.tvTitle.text = list[position].title
        // The cover is loaded as a URL through Glide into the row's image.
        ImageLoadManager.loadForImageViewNoProxy(holder.binding.ivCover, list[position].cover)
    }

    override fun getItemCount() = list.size
}
