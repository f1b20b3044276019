/*
 * Builds a horizontal row in code: four equally weighted count cells followed by a hidden follow
 * button. Each cell keeps its label in its tag, and setData writes the shortened count and that
 * label as two lines. Callers attach tap handlers through the click methods and drive the button
 * with setBtnStyle and setFollowText.
 */
package com.melremex.ai.module.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melremex.ai.module.common.extensions.numberConvertToWorK
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.mine.entity.UserInfoBean
import com.melremex.ai.module.res.R

/**
 * A profile's counts (followers, following, likes received, same-style uses), each a tap target, and
 * the follow button of another user's profile.
 */
class UserStatsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Each call adds the cell to the layout at once, so the order of the properties below fixes
     * the order on screen.
     */
    private fun stat(label: Int) = TextView(context).apply {
        tag = context.getString(label)
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.white))
        textSize = 12f
        // Width 0 with weight 1 splits the width evenly among the count cells.
        this@UserStatsLayout.addView(this, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    private val tvFans = stat(R.string.followers)
    private val tvFollow = stat(R.string.following)
    private val tvLikes = stat(R.string.likes_received)
    private val tvSame = stat(R.string.used)
    /**
     * The button is sized to its own text, not a share, and stays GONE until setBtnStyle gets a
     * non-negative state.
     */
    private val tvAction = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.white))
        visibility = GONE
        this@UserStatsLayout.addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    init {
        gravity = Gravity.CENTER_VERTICAL
        // The init block comes after the cell properties, so they exist here. An empty
        // UserInfoBean fills each cell with its label and whatever numberConvertToWorK makes of a
        // null count.
        setData(UserInfoBean())
    }

    private fun TextView.show(count: Int?) {
        text = "${count.numberConvertToWorK()}\n$tag"
    }

    fun setData(info: UserInfoBean) {
        tvFans.show(info.fansCount)
        tvFollow.show(info.followCount)
        tvLikes.show(info.likedCount)
        tvSame.show(info.usedCount)
    }

    fun fansClick(click: () -> Unit) = tvFans.onLightClickListener { click() }
    fun followClick(click: () -> Unit) = tvFollow.onLightClickListener { click() }
    fun likeClick(click: () -> Unit) = tvLikes.onLightClickListener { click() }
    fun sameClick(click: () -> Unit) = tvSame.onLightClickListener { click() }
    fun actionFollowClick(click: () -> Unit) = tvAction.onLightClickListener { click() }

    /** Follow state 0 shows the button to follow, 1 and 2 the followed look; -1 hides it (own profile). */
    fun setBtnStyle(followStatus: Int) {
        tvAction.visibility = if (followStatus < 0) GONE else VISIBLE
        // Only state 0 gets the brand colour; 1, 2 and any other non-negative value get the light
        // fill.
        tvAction.setBackgroundResource(if (followStatus == 0) R.color.brandNormal else R.color.fillLight8)
    }

    fun setFollowText(text: String) {
        tvAction.text = text
    }
}
