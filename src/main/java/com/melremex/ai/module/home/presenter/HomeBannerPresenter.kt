/*
 * Sets up the home top banner from a list of BannerData. It attaches a looping adapter, a
 * right-aligned indicator and a page-change callback. On each newly selected index, the callback
 * resets the auto-loop interval to that item's duration. When the banner is fully on screen and
 * the fragment is visible, the callback also reports an exposure event with a tracking target.
 * lastPosition is state shared with that callback, and it keeps the same index from being handled
 * twice in a row. With one banner or none, the indicator, swiping and auto-looping are turned off.
 */
package com.melremex.ai.module.home.presenter

import android.graphics.Rect
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.melremex.ai.module.home.adapter.HomeBannerAdapter
import com.melremex.ai.module.home.databinding.FragmentNewHomeBinding
import com.melremex.ai.module.home.entity.BannerData
import com.melremex.ai.module.home.track.NewHomeTrackManager
import com.melremex.ai.module.home.ui.HomeNewFragment
import com.melremex.ai.module.home.utils.bannerTrackMap
import com.melremex.ai.module.home.widget.NoAlphaRectangleIndicator
import com.ws.libs.utils.getDp
import com.youth.banner.config.IndicatorConfig

class HomeBannerPresenter {

    private val TAG = HomeBannerPresenter::class.java.simpleName

    /**
     * This is the last list index the callback handled. It starts at -1 so the first selected page
     * always counts as new.
     */
    var lastPosition = -1

    fun initBanner(
        fragment: HomeNewFragment,
        binding: FragmentNewHomeBinding,
        bannerList: List<BannerData>
    ) {
        binding.banner
            .addBannerLifecycleObserver(fragment)
            .setAdapter(HomeBannerAdapter(bannerList), true).apply {
                setIndicator(NoAlphaRectangleIndicator(binding.banner.context))
            }
            .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            .setIndicatorMargins(
                IndicatorConfig.Margins(
                    0,
                    0,
                    getDp(16),
                    getDp(64)
                )
            )

        binding.banner.viewPager2.isUserInputEnabled = true

        // The pager's first child is its internal RecyclerView. Turning off its nested scrolling
        // keeps its drags from being passed to enclosing scrolling parents.
        binding.banner.viewPager2.getChildAt(0)?.isNestedScrollingEnabled = false

        binding.banner.run {
            // The first banner's duration is the starting interval, or 3000 ms when the list is
            // empty or that duration is null. The callback overwrites it per page.
            setLoopTime(bannerList.getOrNull(0)?.duration?.toLong() ?: 3000L)
            // 监听当前banner
            viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Folds the looping pager position, which counts the padding page at the
                    // start, into a list index, e.g. position 4 with 3 banners gives 0.
                    val offsetPosition = (position - 1 + bannerList.size) % bannerList.size
                    // This skips a reselected index. For example, with 3 banners the padding
                    // position 4 and the real position 1 both give index 0, so the timer and
                    // exposure run once.
                    if (offsetPosition != lastPosition) {
                        lastPosition = offsetPosition
                        val item = bannerList[offsetPosition]
                        setLoopTime(item.duration?.toLong() ?: 3000L)
                        // lastPosition is updated even when this check fails, so a page that
                        // changed while hidden is not reported later when the banner scrolls back
                        // into view.
                        if (binding.banner.isFullyVisible() && fragment.isVisible) {
                            val module: String? = bannerList[offsetPosition].targetUrl
                            // The target URL is mapped to a tracking value. An empty result falls
                            // back to the raw target URL, or to an empty string when that is null.
                            var targetUrl = bannerTrackMap(module);
                            if (targetUrl.isEmpty()) {
                                targetUrl = bannerList[offsetPosition].targetUrl ?: ""
                            }
                            NewHomeTrackManager.bannerExpose(
                                offsetPosition,
                                bannerList[offsetPosition].title,
                                targetUrl,
                                "home_top_banner"
                            )
                        }
                    }
                }
            })
        }

        if (bannerList.size <= 1) {
            binding.banner.removeIndicator()
            binding.banner.setUserInputEnabled(false)
            binding.banner.isAutoLoop(false)
        } else {
            binding.banner.setUserInputEnabled(true)
            binding.banner.isAutoLoop(true)
        }

    }

    /**
     * getGlobalVisibleRect returns false when no part of the view is shown. Otherwise the clipped
     * rect must be at least the view's full width and height to count as fully visible.
     */
    fun View.isFullyVisible(): Boolean {
        val rect = Rect()
        return getGlobalVisibleRect(rect) && rect.width() >= width && rect.height() >= height
    }
}
