/*
 * A tabbed bottom sheet with a MagicIndicator header over a `ViewPager2`, where each page is a
 * `BaseCameraControlFragment` built from `tabDataList[position]`. The header and pager are linked
 * both ways: tapping a title sets the pager's current item, and the pager's page callbacks are
 * forwarded to the header. Picking an item calls `selectCallBack` and then closes the sheet 180 ms
 * later. `onInitialize` sets the pager adapter first, then the header, then jumps to tab `type`
 * (or 0). `onDismissCallback` runs from `onDestroy`.
 */
package com.melremex.ai.module.create.video.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.dialog.BaseBottomSheetDialog
import com.melremex.ai.module.create.video.databinding.CameraControlBottomSheetBinding
import com.melremex.ai.module.create.video.entity.CameraControl
import com.melremex.ai.module.create.video.ui.BaseCameraControlFragment
import com.melremex.ai.module.res.R
import com.ws.libs.utils.getDp
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class CameraControlBottomSheet(
    private val tabTitles: List<String>,
    private val tabDataList: List<List<CameraControl>>,
    private val selected: Int? = -1,
    private val type: Int? = null,
    private val onDismissCallback: (() -> Unit)? = null,
    private val selectCallBack: (controlEntity: CameraControl, index: Int) -> Unit = { _: CameraControl, _: Int -> }
) : BaseBottomSheetDialog(), LifecycleObserver {

    // No-argument constructor for framework re-creation; the lists and the callback are not kept,
    // so a sheet rebuilt this way closes (see onCreate) and its pages go with it.
    constructor() : this(emptyList(), emptyList())

    // `binding` is delegated to this provider, and `init` hands the same provider to the base
    // class through `setViewProvider`.
    private val bindingProvider: ViewBindingProvider<CameraControlBottomSheetBinding> =
        ViewBindingProvider(CameraControlBottomSheetBinding::class.java)
    private val binding: CameraControlBottomSheetBinding by bindingProvider

    init {
        setViewProvider(bindingProvider)
    }

    private fun setupMagicIndicator() = binding.tabBarHeader.apply {
        // ViewPager2 和 MagicIndicator 联动
        val navigator = CommonNavigator(requireContext()).apply {
            // With adjust mode off, each title keeps its own width instead of sharing the header
            // width equally.
            isAdjustMode = false
            setAdapter(
                object : CommonNavigatorAdapter() {
                    // The header counts titles, while the pager counts `tabDataList` entries.
                    override fun getCount(): Int = tabTitles.size
                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        return object : SimplePagerTitleView(context) {

                            init {
                                text = tabTitles[index]
                                textSize = 14f
                                gravity = Gravity.CENTER
                                // 内容边框 水平填充12dp
                                setPadding(12.getDp(), 0, 12.getDp(), 0)
                                // Only the pager is moved here; the header then updates through
                                // the page-change callback registered below.
                                setOnClickListener { binding.tabBarContent.currentItem = index }
                                // 添加背景颜色
                                val shape = GradientDrawable().apply {
                                    cornerRadius = 8.getDp().toFloat()
                                    setColor(ContextCompat.getColor(context, R.color.fillLight8))
                                }
                                background = shape
                            }

                            override fun onDeselected(index: Int, totalCount: Int) {
                                super.onDeselected(index, totalCount)
                                (background as GradientDrawable).setColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.fillLight8
                                    )
                                )
                                setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.textWhiteQuaternary
                                    )
                                )
                            }

                            override fun onSelected(index: Int, totalCount: Int) {
                                super.onSelected(index, totalCount)
                                (background as GradientDrawable).setColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.fillLight20
                                    )
                                )
                                setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.textWhitePrimary
                                    )
                                )
                            }
                        }
                    }

                    // No indicator line is drawn; the selected tab shows only through its
                    // background and text colors.
                    override fun getIndicator(context: Context): IPagerIndicator? = null
                }
            )
        }
        setNavigator(navigator)
        navigator.titleContainer.apply {
            // The divider is a transparent drawable 8dp wide, so `SHOW_DIVIDER_MIDDLE` puts an 8dp
            // gap only between titles. The padding adds 16dp before the first title and 32dp after
            // the last.
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

            setPadding(16.getDp(), 0, 32.getDp(), 0)
            dividerDrawable = object : ColorDrawable(Color.TRANSPARENT) {
                override fun getIntrinsicWidth(): Int = 8.getDp()
            }

        }
        // 关联 ViewPager2 - MagicIndicator
        binding.tabBarContent.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // These forwards keep the header in step with swipes as well as with programmatic
                // page changes.
                override fun onPageSelected(position: Int) {
                    this@apply.onPageSelected(position)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    this@apply.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }


                override fun onPageScrollStateChanged(state: Int) {
                    this@apply.onPageScrollStateChanged(state)
                }
            })
    }

    private fun setupViewPager() {
        // adapter fragment 类型
        binding.tabBarContent.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                val list = tabDataList[position]
                val selectedPosition = getSelectedPosition(position)
                return BaseCameraControlFragment(
                    list,
                    selectedPosition,
                ) { selected, index ->
                    selectCallBack.invoke(selected, index)
                    // The close is posted on the pager 180 ms after the callback. It allows state
                    // loss because it may run after state has been saved.
                    binding.tabBarContent.postDelayed({
                        dismissAllowingStateLoss()
                    }, 180)

                }
            }

            // On tab `type`, a non-null `selected` is returned as is; a null one gives 0 if the
            // first item's value is empty, otherwise -1. On other tabs the result is 0 only when
            // `selected` is -1 and the first item's value is empty. For example, with type=1 and
            // selected=3, tab 1 gets 3 and tab 0 gets -1. Because `list.first()` throws on an
            // empty list, each tab needs at least one item.
            private fun getSelectedPosition(position: Int): Int {
                val list = tabDataList[position]
                return if (type == position) {
                    selected ?: if (list.first().value.isEmpty()) 0 else -1
                } else if (selected == -1 && list.first().value.isEmpty()) {
                    0
                } else {
                    -1
                }
            }


            override fun getItemCount(): Int = tabDataList.size
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null saved state means the sheet was recreated without its arguments.
        if (savedInstanceState != null) dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destruction path (close button, slide, item pick), so the callback fires
        // once for each time the sheet goes away.
        onDismissCallback?.invoke()
    }

    override fun onInitialize() {
        binding.ivClose.setOnClickListener {
           dismissAllowingStateLoss()
        }
        setupViewPager()
        setupMagicIndicator()
        // The jump is made without animation. The header is then told the starting page directly
        // rather than waiting for a pager callback.
        binding.tabBarContent.setCurrentItem(type ?: 0, false)
        binding.tabBarHeader.onPageSelected(type ?: 0)
    }

    override fun isCanSlideClose(): Boolean {
        return true
    }
}
