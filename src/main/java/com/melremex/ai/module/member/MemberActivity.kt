/*
 * Hosts a membership purchase screen with three tier pages in a ViewPager2, linked to a TabLayout,
 * and reports loading and display events through MemberTrackManager. Each tier fragment reports
 * its own state by calling showLoadingView, showContentView or showErrorView with its page
 * position. Only the position of the current page changes the shared error group, tab bar and
 * veil. The tab listener stores the previous tab index so that a jump across more than one tab can
 * hide the page in between through the page transformer. The isLoading flag, set by the loading
 * callback and cleared by the result callbacks, decides whether finish reports a failed load.
 */
package com.melremex.ai.module.member

import android.annotation.SuppressLint
import android.content.Intent
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.helper.arouter.forwardBuyCredits
import com.melremex.ai.module.common.helper.arouter.interceptor.VipInterceptor
import com.melremex.ai.module.member.databinding.ActivityMemberBinding
import com.melremex.ai.module.member.track.MemberTrackManager
import com.melremex.ai.module.member.viewmodel.MemberViewModel
import com.melremex.ai.module.member.viewmodel.PayModel
import com.melremex.ai.module.res.R as ResR
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.PaymentException
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlinx.coroutines.flow.collect

@Route(path = "/module_member/member_activity")
class MemberActivity : BaseActivity(), TabLayout.OnTabSelectedListener {

    private val bindingDelegate = ViewBindingProvider(ActivityMemberBinding::class.java)
    private val binding by bindingDelegate
    private val memberViewModel by viewModels<MemberViewModel>()
    /**
     * Page that the transformer forces to alpha 0 during a jump of more than one tab;
     * onTabSelected sets it and clears it.
     */
    private var ignoreView: View? = null
    /**
     * Elapsed-realtime timestamp from initView that trackLoadingDone uses as the load start.
     */
    private var startLoadingTime = 0L
    /**
     * Holds the previously selected tab, because TabLayout calls onTabUnselected on the old tab
     * before onTabSelected on the new one.
     */
    private var currentTabIndex = 0
    private var payTrackData: PayTrackData? = null
    private var isLoading = false

    init {
        setViewProvider(bindingDelegate)
    }

    private fun createTabView(iconResId: Int, text: String): View {
        val tabView = LayoutInflater.from(this).inflate(R.layout.layout_vip_type_tab, null)
        val tvTabTitle = tabView.findViewById<TextView>(R.id.tvTabTitle)!!
        // 设置 Icon
        // 参数顺序: (Left, Top, Right, Bottom)
        tvTabTitle.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(this, iconResId),
            null, null, null
        )
        tvTabTitle.text = text
        return tabView
    }

    /**
     * 初始化ViewPager相关
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initViewPager() {
        binding.vpSkuInfo.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 3

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    1 -> AdvanceVipFragment()
                    2 -> PremiumVipFragment()
                    else -> BasicVipFragment()
                }.apply {
                    // Every tier fragment gets the same extras that this activity was started
                    // with.
                    arguments = intent?.extras
                }
            }

        }

        // Cancels the default horizontal slide so pages stay in place and crossfade. At position
        // 0.3 the translation is -0.3 × width and the alpha is 0.7.
        binding.vpSkuInfo.setPageTransformer { page, position ->
            // 关键：如果是被滑走的那个旧页面，直接隐藏
            if (page == ignoreView) {
                page.alpha = 0f
                return@setPageTransformer
            }

            // The offset is applied before the range check, so pages fully off screen get the
            // offset reset to 0 below.
            page.translationX = -page.width * position

            // 处理当前可见页
            if (position <= -1f || position >= 1f) {
                page.translationX = 0f
                page.alpha = 0f
            } else if (position == 0f) {
                page.alpha = 1f
            } else {
                page.alpha = 1 - abs(position)
            }
        }
        // With three pages, a limit of 2 keeps every tier fragment attached, so the fragment
        // lookups and broadcasts below can reach all of them.
        binding.vpSkuInfo.offscreenPageLimit = 2
        binding.tlVipLevel.addOnTabSelectedListener(this)
        //绑定 tab栏
        TabLayoutMediator(binding.tlVipLevel, binding.vpSkuInfo) { tab, position ->
            when(position) {
                0 -> tab.customView = createTabView(R.drawable.basic_vip_tab_icon, getString(ResR.string.basic_member))
                1 -> tab.customView = createTabView(R.drawable.advance_vip_tab_icon, getString(ResR.string.standard_member))
                else -> tab.customView = createTabView(R.drawable.pro_vip_tab_icon, getString(ResR.string.pro_member))
            }
        }.attach()
        // Maps "advance" to page 1 and "premium" to page 2; a missing or unknown value opens page
        // 0 without animation.
        val type = intent?.getStringExtra("ARG_TYPE")
        val currentItem  = when(type) {
            "advance" -> 1
            "premium" -> 2
            else -> 0
        }
        binding.vpSkuInfo.setCurrentItem(currentItem, false)
    }

    override fun initView() {
        super.initView()
        toImmersive()
        // Starts the load timer before any fragment can report a result.
        startLoadingTime = SystemClock.elapsedRealtime()
        // All tracking fields stay null when the extra is absent or is not a PayTrackData, because
        // the safe-call assignments then do nothing.
        payTrackData = intent?.getSerializableExtra("ARG_ENTITY") as? PayTrackData
        // 确保 buyPageType 为 "membership"
        payTrackData?.buyPageType = "membership"
        // 如果 shoppingId 为空，生成一个
        if (payTrackData?.shoppingId.isNullOrEmpty()) {
            payTrackData?.shoppingId = MemberTrackManager.generateShoppingId()
        }

        binding.ivBack.offsetStatusBarMargin()
        binding.ivBack.setOnClickListener {
            finish()
        }
        initViewPager()
        binding.tvPointsRecharge.onLightClickListener {
            cancelAllPayJob()
            // Pending purchase jobs in every tier fragment are cancelled before moving to the
            // credits flow.
            forwardBuyCredits(payTrackData, 1000)
        }
        binding.btnErrorRetry.onLightClickListener {
            onErrorRetryClick()
        }
        // 通过 ViewModel 加载用户积分信息
        memberViewModel.getUserCredits()
        // repeatOnLifecycle restarts the ISO code collection each time the activity reaches
        // STARTED and cancels it when the activity stops. The collected values are discarded, so
        // only the flow's own side effects matter.
        lifecycleScope.launchSafely {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                PayModel(this@MemberActivity).getISOCode().collect()
            }
        }
        trackPageShow()
    }

    override fun initObserve() {
        super.initObserve()
        // 积分按钮文案根据 VipInterceptor 的结果切换：需要重定向→"积分明细"，否则→"积分充值"
        lifecycleScope.launchSafely {
            // A true result from shouldRedirect switches the button to the points-details text.
            val pointRechargeDisable = VipInterceptor().apply { init(this@MemberActivity) }.shouldRedirect()
            binding.tvPointsRecharge.setText(if (pointRechargeDisable) ResR.string.points_details else ResR.string.points_topup)
        }.invokeOnCompletion { throwable ->
            if (throwable == null || throwable is CancellationException) return@invokeOnCompletion
            // 降级：失败时显示"积分充值"文案
            binding.tvPointsRecharge.setText(ResR.string.points_topup)
        }
    }

    /**
     * 错误页重试：交给当前 tab 对应的 Fragment 处理
     */
    private fun onErrorRetryClick() {
        // Any failure during the lookup or the retry is swallowed, so a tap on retry never crashes
        // the screen.
        runCatching {
            // Takes the first attached fragment of the class that matches the current page. When
            // none is found, the safe cast makes the retry a no-op.
            val fragment = supportFragmentManager.fragments.run {
                when (binding.vpSkuInfo.currentItem) {
                    2 -> firstOrNull { it is PremiumVipFragment }
                    1 -> firstOrNull { it is AdvanceVipFragment }
                    else -> firstOrNull { it is BasicVipFragment }
                }
            }
            (fragment as? BasePurchaseFragment)?.retry()
        }
    }

    /**
     * 上报会员页加载结束
     */
    private fun trackLoadingDone(status: String, failReason: String? = null) {
        // Falls back to "membership" when there is no tracking data, which matches the value
        // initView forces.
        val buyPageType = payTrackData?.buyPageType ?: "membership"
        MemberTrackManager.trackInAppBuyLoadingDone(
            payTrackData?.codeType,
            buyPageType,
            payTrackData?.shoppingId,
            startLoadingTime = startLoadingTime,
            status = status,
            failReason = failReason
        )
    }

    /**
     * 上报会员页展示
     */
    private fun trackPageShow() {
        val buyPageType = payTrackData?.buyPageType ?: "membership"
        MemberTrackManager.trackInAppBuyDisplay(payTrackData?.codeType, buyPageType, payTrackData?.shoppingId)
    }

    /**
     * Callbacks for positions other than the current page are ignored, so a background tier that
     * finishes loading cannot unveil the screen or send a success event.
     */
    fun showContentView(position: Int) {
        val curPosition = binding.vpSkuInfo.currentItem
        if (curPosition == position) {
            isLoading = false
            trackLoadingDone("successful")
            binding.errorGroup.visibility = View.GONE
            binding.tlVipLevel.visibility = View.VISIBLE
            binding.includeVeil.veilLayout.unVeil()
        }
    }

    /**
     * As with the content callback, only the current page's error changes the UI and sends a
     * failed event with the error message.
     */
    fun showErrorView(position: Int, err: Throwable? = null) {
        val curPosition = binding.vpSkuInfo.currentItem
        if (curPosition == position) {
            isLoading = false
            trackLoadingDone("failed", err?.message)
            binding.errorGroup.visibility = View.VISIBLE
            // Compared by equality: only that exact value shows the Google Play connection text,
            // and every other error, including null, shows the network message.
            if (err == PaymentException.ConnectFailedException) {
                binding.tvError.text = getString(ResR.string.googleplay_connect_fail)
            } else {
                binding.tvError.text = getString(ResR.string.network_unavailable)
            }
            binding.tlVipLevel.visibility = View.INVISIBLE
            binding.includeVeil.veilLayout.unVeil()
        }
    }

    fun showLoadingView(position: Int) {
        // Set before the position check, so a background page that starts loading also marks the
        // screen as loading for finish.
        isLoading = true
        val curPosition = binding.vpSkuInfo.currentItem
        if (curPosition == position) {
            binding.errorGroup.visibility = View.GONE
            binding.tlVipLevel.visibility = View.INVISIBLE
            binding.includeVeil.veilLayout.veil()
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val type = intent.getStringExtra("ARG_TYPE")
        // A null or empty type keeps the current page; an unknown non-empty type goes to page 0.
        if (type.isNullOrEmpty()) return

        val index = when (type) {
            "premium" -> 2
            "advance" -> 1
            else -> 0
        }

        // Unlike the initial selection, this uses the default smooth scroll, so the transformer
        // and the tab listener take part.
        binding.vpSkuInfo.setCurrentItem(index)
    }


    override fun onTabSelected(tab: TabLayout.Tab) {
        // Example: moving from tab 0 to tab 2 gives a distance of 2, so the second child in the
        // RecyclerView layout manager is hidden during the scroll; adjacent moves hide nothing.
        val distance = abs(tab.position - currentTabIndex)
        if (distance > 1) {
            val rv = binding.vpSkuInfo.getChildAt(0) as? RecyclerView
            ignoreView = rv?.layoutManager?.getChildAt(1)
        } else {
            ignoreView = null
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        currentTabIndex = tab.position
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

     /**
      * Acts on every attached BasePurchaseFragment, whichever page is visible.
      */
     fun cancelAllPayJob() {
        supportFragmentManager.fragments
            .filterIsInstance<BasePurchaseFragment>()
            .forEach { it.cancelPayJob() }
    }
     /**
      * Asks every tier fragment to reload SKUs with the cache bypassed; exceptions are swallowed.
      */
     fun notifyRefreshSkuList() {
        runCatching {
            supportFragmentManager.fragments
                .filterIsInstance<BasePurchaseFragment>()
                .forEach { it.loadSku(refreshCache = true) }
        }
    }

    override fun finish() {
        // 主动退出（返回键/返回按钮）：若处于加载中，上报加载失败
        if (isLoading) {
            trackLoadingDone("failed", "user actively exits")
        }
        super.finish()
    }

}
