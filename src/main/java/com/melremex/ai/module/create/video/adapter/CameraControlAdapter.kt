package com.melremex.ai.module.create.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.melremex.ai.module.create.video.databinding.ItemCameraControlBinding
import com.melremex.ai.module.create.video.entity.CameraControl

/**
 * The camera movements of one category in a grid: cover and name, a border on the [selected]
 * one, a mark on the entry that turns camera movement off. A tap selects the item and hands it
 * and its position to [onSelect].
 */
class CameraControlAdapter(
    private val context: Context,
    private val data: List<CameraControl>,
    private var selected: Int? = -1,
    private val onSelect: (CameraControl, Int) -> Unit = { _, _ -> },
) : BaseAdapter() {

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): CameraControl = data[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = convertView?.let { ItemCameraControlBinding.bind(it) }
            ?: ItemCameraControlBinding.inflate(LayoutInflater.from(context), parent, false)
        val item = data[position]
        binding.tvPreviewTitle.text = item.name
        binding.ivCameraDisable.isVisible = item.isDisabled()
        binding.ivPreviewCover.isVisible = !item.isDisabled()
        if (!item.isDisabled()) Glide.with(context).load(item.viewCover).into(binding.ivPreviewCover)
        binding.llSelectedBorder.isVisible = position == selected
        binding.root.setOnClickListener {
            selected = position
            notifyDataSetChanged()
            onSelect(item, position)
        }
        return binding.root
    }
}
