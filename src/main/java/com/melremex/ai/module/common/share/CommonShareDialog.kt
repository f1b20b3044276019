/*
 * Bottom-sheet dialog showing a grid of share options that reports the tapped option to a caller's
 * callback. The companion's show creates the dialog, stores the callback, optionally swaps the
 * item list, then shows it. onInitialize later binds that list into a five-column grid. Swapping
 * happens before the dialog is shown, so the adapter receives the updated list when it is
 * submitted.
 */
package com.melremex.ai.module.common.share

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.databinding.DialogCommonShareBinding
import com.melremex.ai.module.common.databinding.ItemCommonShareBinding
import com.melremex.ai.module.common.dialog.BaseBottomSheetDialog
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter


class CommonShareDialog :BaseBottomSheetDialog() {

    private val provider= ViewBindingProvider(DialogCommonShareBinding::class.java)
    private val binding by provider

    /**
     * A no-op by default, so taps only close the dialog unless show supplies a callback.
     */
    private var onClick: (ShareType) -> Unit = {}

    init {
        setViewProvider(provider)
    }
    /**
     * Defaults to COPY_LINK and MORE; it is a mutable ArrayList so show can replace its contents
     * in place.
     */
    val shareItems by lazy {
        arrayListOf(
            ShareType.COPY_LINK,
            ShareType.MORE
        )
    }
    override fun onInitialize() {

        binding.rvList.run {
            // Five columns, vertical: the two default items occupy only part of the first row.
            layoutManager= GridLayoutManager(requireContext(),5,RecyclerView.VERTICAL,false)
            adapter=object : BindAdapter<ShareType, ItemCommonShareBinding>(){
                override fun inflate(): (LayoutInflater, ViewGroup?, Boolean) -> ItemCommonShareBinding =
                    ItemCommonShareBinding::inflate
                override fun ItemCommonShareBinding.onBindView(
                    item: ShareType,
                    position: Int
                ) {
                    ivIcon.setImageResource(item.iconRes)
                    tvName.setText(item.title.getStr())
                    root.onLightClickListener {
                        // Dismisses before invoking the callback, so the callback runs after the
                        // dismiss request.
                        this@CommonShareDialog.dismiss()
                        onClick(item)
                    }
                }
            }.apply {
                submitList(shareItems)
            }
        }

    }

    companion object{
        fun show(fm: FragmentManager, shareItems: List<ShareType>? = null, onClick: (ShareType) -> Unit={}){
            CommonShareDialog().apply {
                this.onClick=onClick
                // A null list keeps the defaults; an empty list clears every item and leaves an
                // empty grid.
                shareItems?.let {
                    this.shareItems.clear()
                    this.shareItems.addAll(it)
                }
            }.show(fm,"CommonShareDialog")
        }
    }
}
