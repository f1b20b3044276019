/*
 * Shows a full-screen, transparent gallery of effect templates in which each page previews a
 * video. The template list is parsed from the ARG_EXTEND_DATA JSON extra, or taken from
 * ResourceTreeManager's current flow value when that yields nothing, and is then handed to the
 * view model. The view model's LiveData observer fills the banner and jumps to the entry matching
 * ARG_ID. Each page selection stores curIndex, records exposure after the first load, and plays
 * that page 500 ms later. playVideo finds the page's views by tag and passes them to the shared
 * GlobalMediaPlay.
 */
package com.melremex.ai.module.effect

import android.content.pm.ActivityInfo
import android.os.Build
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.extensions.argument
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.helper.arouter.forwardCreativeEffect
import com.melremex.ai.module.common.utils.GsonUtil
import com.melremex.ai.module.common.video.GlobalMediaPlay
import com.melremex.ai.module.effect.adapter.AiEffectPreviewAdapter
import com.melremex.ai.module.effect.databinding.ActivityAiEffectPreviewBinding
import com.melremex.ai.module.effect.tree.ResourceNode
import com.melremex.ai.module.effect.tree.ResourceTreeManager
import com.melremex.ai.module.effect.viewmodel.AiEffectPreviewListViewModel
import com.melremex.ai.module.res.R
import com.ws.libs.media.player.PlayerBox
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter

@Route(path = "/module_ai_effect/ai_effect_preview_activity")
class AIEffectPreviewActivity : BaseActivity() {
    private val binding: ActivityAiEffectPreviewBinding by ViewBindingProvider(ActivityAiEffectPreviewBinding::class.java).also {
        setViewProvider(it)
    }
    private val viewModel by viewModels<AiEffectPreviewListViewModel>()
    private val globalMediaPlay by lazy { GlobalMediaPlay() }
    /**
     * Null when the extra is missing or is not a FunctionTrackEntry.
     */
    private val trackEntry by lazy { intent?.extras?.getSerializable("ARG_ENTRY") as? FunctionTrackEntry }
    private val list by lazy {
        // Any exception thrown while reading or parsing the extra becomes null, which sends
        // initView to the resource-tree fallback.
        runCatching {
           val extendData = intent?.extras?.getString("ARG_EXTEND_DATA") ?:""
            val listType = object : TypeToken<List<ResourceNode>>() {}.type
            GsonUtil.gson.fromJson<List<ResourceNode>>(extendData,listType)
        }.getOrNull()
    }
    /**
     * Takes a snapshot of the view model's list on first access, which happens at setAdapter after
     * initView has set that list. The first callback closes the screen. The second opens the
     * creative effect for the clicked node and uses its id for both tracing ids.
     */
    private val myAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AiEffectPreviewAdapter(globalMediaPlay,viewModel.aiEffectTemplateLiveData.value ?: listOf(),
            {
                finish()
            }){
            forwardCreativeEffect(it.title, categoryType = it.type, trackEntry = trackEntry, tracingResId = it.id.toString(), tracingOriginId = it.id.toString())
        }
    }
    /**
     * A value of -1 means nothing is playing. playVideo returns early when asked for this position
     * again.
     */
    private var currentPlayingPosition = -1
    /**
     * Stays true until the observer's first run, so the initial jump to ARG_ID is not tracked as a
     * pull-up or dropdown.
     */
    private var isEnter = true

    override fun initView() {
        super.initView()
        // Orientation is locked to portrait on every API level except exactly O.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        toImmersive(statusBarColor = R.color.transparent)
        binding.banner.apply {
            this.offsetStatusBarMargin()
            // With autoPlay off, playback starts only through playVideo.
            globalMediaPlay.bindPlayer(this@AIEffectPreviewActivity, autoPlay = false)
            if (!list.isNullOrEmpty()){
                viewModel.setAiEffectTemplateLiveData(list ?: emptyList())
            }else{
                viewModel.setAiEffectTemplateLiveData(ResourceTreeManager.resourceNodeListStateFlow.value)
            }
            setAdapter(myAdapter, false)

            setBannerGalleryEffect(8, 8, 8, 1f)
            viewPager2.offscreenPageLimit = 3
            viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // The direction is taken from the previous index, with null read as 0. For
                    // example, moving from index 3 to 2 tracks "preview_pullup", and moving from 3
                    // to 4 tracks "preview_dropdown".
                    if (viewModel.curIndex.value != position && isEnter.not()) {
                        viewModel.trackExpose(
                            position,
                            if (position < (viewModel.curIndex.value ?: 0)) "preview_pullup" else "preview_dropdown",
                            trackEntry
                        )
                    }
                    viewModel.curIndex.value = position
                    // Every selection posts its own delayed call. A call for a page whose view is
                    // not yet found plays nothing and leaves currentPlayingPosition unchanged.
                    viewPager2.postDelayed({
                        playVideo(position)
                    }, 500)
                }
            })

            binding.banner.onLightClickListener {
                finish()
            }
            // The decorator is attached to the ViewPager2's inner RecyclerView, which is its first
            // child.
            if (viewPager2.getChildAt(0) is RecyclerView) {
                // Constructed only for its side effects on the inner RecyclerView
                VerticalOverScrollBounceEffectDecorator(RecyclerViewOverScrollDecorAdapter((viewPager2.getChildAt(0) as RecyclerView)))
            }
        }
        binding.root.onLightClickListener {
            finish()
        }
    }

    override fun initObserve() {
        viewModel.aiEffectTemplateLiveData.observe(this) {
            binding.banner.setDatas(it)
            // A missing ARG_ID counts as 0L. When ids repeat, the last matching entry wins, and
            // when none match the index is -1.
            binding.banner.setCurrentItem(it.indexOfLast { it.id == (argument<Long>("ARG_ID").value ?: 0L) },false)
            viewModel.trackExpose(it.indexOfLast { it.id == (argument<Long>("ARG_ID").value ?: 0L) }, "templates_res_click", trackEntry)
            isEnter = false
        }
    }
    override fun onPause() {
        super.onPause()
        globalMediaPlay.pause()
    }

    override fun onResume() {
        super.onResume()
        // Clearing the position makes playVideo restart the current page instead of returning
        // early.
        currentPlayingPosition = -1
        viewModel.curIndex.value?.let { playVideo(it) }
    }

    fun playVideo(position: Int) {
        if (position == currentPlayingPosition) {
            return
        }
        // 获取视图
        val rv = binding.banner.viewPager2.getChildAt(0) as RecyclerView
        val itemView = rv.layoutManager?.findViewByPosition(position)
        // 根据 position 获取数据
        val data = viewModel.aiEffectTemplateLiveData.value?.getOrNull(position)
        val cover = data?.thumbnailUrl ?: ""
        val videoUrl = data?.previewUrl ?: ""
        itemView?.findViewWithTag<ImageView>("ivPlayerButton_$cover")?.let {
            globalMediaPlay.playButtonView = it
        }
        itemView?.findViewWithTag<ImageView>(cover)?.let {
            globalMediaPlay.coverView = it
        }
        itemView?.findViewWithTag<PlayerBox>(videoUrl)?.let {
            globalMediaPlay.play(videoUrl, it, 4)
            // The position is recorded only once a PlayerBox is found, so a failed lookup can be
            // retried for the same position.
            currentPlayingPosition = position
        }
    }

    override fun isTransparent(): Boolean = true
}
