/*
 * Builds its whole screen in code: a bar of two tab labels above a RecyclerView of user names. A
 * tab tap only asks the view model to switch. The view model's tabSwitch LiveData then calls load.
 * load dims the other tab, fetches one page of fans or follows and replaces users. The adapter
 * reads from users. loadingTab keeps a late answer for the old tab from overwriting the list of
 * the tab now shown.
 */
package com.melremex.ai.module.inspiration.ui

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.inspiration.api.InspirationApi
import com.melremex.ai.module.inspiration.entity.PageBodyT
import com.melremex.ai.module.inspiration.vm.FansFollowListViewModel
import com.melremex.ai.module.mine.entity.UserInfoBean
import com.melremex.ai.module.res.R

/**
 * The followers (tab 0) and following (tab 1) lists of the signed-in user, opened on the tab [mode];
 * a user opens their profile.
 */
@Route(path = "/module_inspiration/inspiration_userlist_activity")
class FansFollowListActivity : BaseActivity() {
    /** The tab to open on (route extra `mode`). */
    var mode = 0

    private val viewModel: FansFollowListViewModel by viewModels()
    private val api by lazy { RetrofitClient.create(InspirationApi::class.java) }
    private val users = mutableListOf<UserInfoBean>()
    private lateinit var tabs: List<TextView>
    /**
     * The tab of the latest request, -1 before any load; load drops any answer for another tab.
     */
    private var loadingTab = -1

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(text(16f)) {}

        override fun getItemCount() = users.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val user = users[position]
            (holder.itemView as TextView).text = user.nickName
            holder.itemView.onLightClickListener {
                // A user without a uid opens the profile with wsid 0.
                ARouter.getInstance().build("/module_home/main_other_mine_activity").withLong("wsid", user.uid ?: 0).navigation()
            }
        }
    }

    /**
     * Every label and row comes from here: white text and 16dp padding on each side. The
     * RecyclerView layout params are replaced by weighted LinearLayout params for the tabs.
     */
    private fun text(size: Float) = TextView(this).apply {
        textSize = size
        setTextColor(ContextCompat.getColor(context, R.color.white))
        val padding = (resources.displayMetrics.density * 16).toInt()
        setPadding(padding, padding, padding, padding)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, keeping 0 when the extra is missing.
        mode = intent.getIntExtra("mode", mode)
        super.onCreate(savedInstanceState)
        val bar = LinearLayout(this).apply { gravity = Gravity.CENTER }
        tabs = listOf(R.string.followers, R.string.following).mapIndexed { index, title ->
            text(16f).apply {
                setText(title)
                // Width 0 with weight 1 gives each of the two tabs half the bar.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                gravity = Gravity.CENTER
                // Doesn't load directly, so every tab change, including the first, reaches load
                // through the tabSwitch observer.
                onLightClickListener { viewModel.setCurrentItem(index) }
                bar.addView(this)
            }
        }
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FansFollowListActivity.adapter
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.color.backgroundBase)
            addView(bar)
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // Registered before setCurrentItem(mode), so the opening tab is loaded through this
        // observer like any tap.
        viewModel.tabSwitch.observe(this) { load(it) }
        viewModel.setCurrentItem(mode)
    }

    private fun load(tab: Int) {
        tabs.forEachIndexed { index, view -> view.alpha = if (index == tab) 1f else 0.5f }
        loadingTab = tab
        lifecycleScope.launchSafely {
            // A default PageBodyT each time, so only that one page is shown and there is no
            // paging.
            val page = if (tab == 0) api.getFans(PageBodyT()) else api.getFollows(PageBodyT())
            // For example, tap tab 1 while tab 0 is loading: loadingTab becomes 1, and tab 0's
            // answer is discarded here.
            if (loadingTab != tab) return@launchSafely
            users.clear()
            // A null list leaves the screen empty.
            users.addAll(page.list.orEmpty())
            adapter.notifyDataSetChanged()
        }
    }
}
