/*
 * Tab title view for the common navigator: it inflates a layout holding a title TextView and a tag
 * image, and implements IMeasurablePagerTitleView so an indicator can be sized to the text rather
 * than to the whole tab. The content getters measure the text with the title's Paint and center
 * that box in the view. Horizontal bounds come from the longest line's measured width, and
 * vertical bounds come from font metrics. Set both colors before onSelected or onDeselected runs,
 * or they stay 0, which is fully transparent.
 */
package com.melremex.ai.module.create.video.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.melremex.ai.module.create.video.databinding.ViewCustomTabBinding
import com.ws.libs.utils.ScreenUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView

open class CustomTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IMeasurablePagerTitleView {

    private val binding : ViewCustomTabBinding

    init {
        // attachToRoot is true, so the inflated views become children of this ConstraintLayout.
        binding = ViewCustomTabBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 普通状态颜色
     */
    var mNormalColor = 0

    /**
     * 选中状态颜色
     */
    var mSelectedColor = 0

    fun initTextStyle(title: String){
        binding.tvTabTitle.text = title
        // Symmetric 16dp padding keeps the text centered, which getContentLeft and getContentRight
        // assume when they center the measured width.
        val padding = ScreenUtils.dp2px(context, 16.0)
        binding.tvTabTitle.setPadding(padding, 0, padding, 0)
    }

    /**
     * 获取底部坐标
     */
    override fun getContentBottom(): Int {
        val paint: Paint = binding.tvTabTitle.paint
        val fontMetrics: Paint.FontMetrics = paint.fontMetrics
        // One line's height from top to bottom, centered on the midline without adding the view's
        // top; e.g. height 120 and contentHeight 40 give a bottom of 80.
        val contentHeight = fontMetrics.bottom - fontMetrics.top
        return (height / 2 + contentHeight / 2).toInt()
    }

    /**
     * 获取左边坐标
     */
    override fun getContentLeft(): Int {
        val bound = Rect()
        val charSequence: CharSequence = binding.tvTabTitle.text
        // For multi-line titles only the line with the most characters is measured, e.g.
        // "Hot\nTrending" measures "Trending"; dropLastWhile drops empty segments left by a
        // trailing newline.
        val str: String = if (binding.tvTabTitle.text.toString().contains("\n")) {
            val text = binding.tvTabTitle.text.toString()
            text.split("\\n".toRegex()).dropLastWhile { it.isEmpty() }.maxByOrNull { it.length }?: ""
        } else {
            charSequence.toString()
        }
        val paint: Paint = binding.tvTabTitle.paint
        paint.getTextBounds(str, 0, str.length, bound)
        val textWidth = bound.width()
        // Adds left, so the result is in parent coordinates; e.g. left 200, width 160 and text
        // width 60 give 250.
        return left + width / 2 - textWidth / 2
    }
    /**
     * 获取右边坐标
     */
    override fun getContentRight(): Int {
        val bound = Rect()
        val charSequence: CharSequence = binding.tvTabTitle.text
        val str: String = if (binding.tvTabTitle.text.toString().contains("\n")) {
            val text = binding.tvTabTitle.text.toString()
            text.split("\\n".toRegex()).dropLastWhile { it.isEmpty() }.maxByOrNull { it.length }?: ""
        } else {
            charSequence.toString()
        }
        val paint: Paint = binding.tvTabTitle.paint
        paint.getTextBounds(str, 0, str.length, bound)
        val textWidth = bound.width()
        // Mirror of getContentLeft: the same 200/160/60 example gives 310.
        return left + width / 2 + textWidth / 2
    }

    /**
     * 获取顶部坐标
     */
    override fun getContentTop(): Int {
        val paint: Paint = binding.tvTabTitle.paint
        val fontMetrics: Paint.FontMetrics = paint.fontMetrics
        val contentHeight = fontMetrics.bottom - fontMetrics.top
        // Same example as getContentBottom gives 40, so the box is 40 to 80.
        return (height / 2 - contentHeight / 2).toInt()
    }

    override fun onSelected(index: Int, totalCount: Int) {
        binding.tvTabTitle.setTextColor(mSelectedColor)
        // Index 2 shows the tag image in both selected and deselected states, so its visibility
        // depends only on position.
        binding.ivSubscribeTag.visibility = if (index == 2) View.VISIBLE else View.GONE
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        binding.tvTabTitle.setTextColor(mNormalColor)
        binding.ivSubscribeTag.visibility = if(index == 2) View.VISIBLE else View.GONE
    }

    /**
     * Left empty, so colors switch only on select and deselect, with no blending while scrolling.
     */
    override fun onEnter(
        index: Int,
        totalCount: Int,
        enterPercent: Float,
        leftToRight: Boolean
    ) {
    }

    override fun onLeave(
        index: Int,
        totalCount: Int,
        leavePercent: Float,
        leftToRight: Boolean
    ) {
    }

    /**
     * Read and write the same fields as the public mNormalColor and mSelectedColor properties.
     */
    fun setNormalColor(normalColor : Int){
        mNormalColor = normalColor
    }

    fun setSelectedColor(selectedColor : Int){
        mSelectedColor = selectedColor
    }

    fun getNormalColor() : Int{
        return mNormalColor
    }

    fun getSelectedColor() : Int{
        return mSelectedColor
    }

}
