package com.melremex.ai.module.audio.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.melremex.ai.module.audio.R
import com.melremex.ai.module.audio.databinding.ItemConfigTypeTextBinding
import com.melremex.ai.module.audio.viewmodel.CreateAudioMainViewModel
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.ws.libs.utils.getDp
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import com.melremex.ai.module.res.R as ResR

/** The config labels under the prompt (model, duration, count); a tap on the list opens the config panel. */
open class TagLabelAdapter(recyclerView: RecyclerView) :
    BindAdapter<String, ItemConfigTypeTextBinding>(ItemConfigTypeTextBinding::class.java) {
    override fun ItemConfigTypeTextBinding.onBindView(item: String, position: Int) {
        tvLabel.text = item
    }
}

/** The config labels of the text-to-speech screen (the model). */
class LabelAdapter(recyclerView: RecyclerView) : TagLabelAdapter(recyclerView)

/** Space between the voices of the text-to-speech row. */
class ToneItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = getDp(8)
    }
}

/** Space between the config labels. */
class TagItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = getDp(6)
    }
}

/** A tab of the audio screen (music, sound effects, soundtrack), which turns the pager to its page. */
class TabTitleView(context: Context, fragment: CreateAudioMainFragment, index: Int) : SimplePagerTitleView(context) {
    init {
        text = context.getString(fragment.tabTitles[index])
        selectedColor = context.getColor(ResR.color.white)
        normalColor = context.getColor(ResR.color.textWhiteTertiary)
        setOnClickListener {
            fragment.requireView().requireViewById<ViewPager2>(R.id.viewPager).currentItem = index
        }
    }
}

/** The duration slider of the config panel: shows the seconds and keeps them for the current tab. */
class DurationSeekListener(private val tvDuration: TextView, fragment: Fragment) : SeekBar.OnSeekBarChangeListener {
    private val viewModel = ViewModelProvider(fragment.requireActivity())[CreateAudioMainViewModel::class.java]

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        tvDuration.text = "${progress}s"
        when (viewModel.currentTabPos) {
            0 -> viewModel.createMusicDuration = progress
            1 -> viewModel.createAudioDuration = progress
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
