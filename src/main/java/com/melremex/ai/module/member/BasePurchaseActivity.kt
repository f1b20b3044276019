/*
 * Base activity for purchase screens: it loads SKUs once a payment connection is ready, holds the
 * selected SKU, sets the pay button's state, starts a payment and reacts to how it ends.
 * initObserve subscribes to PayModel's live data and then calls lazyLoadSku, which checks the
 * network, waits for PaymentManager to connect and calls the subclass's loadSku; the SKUs come
 * back through skusLiveData to onSkuLoaded or showErrorView. startPay runs a PaymentManager job
 * whose callback either shows a result dialog, on cancel or error, or reports the order through
 * PayModel. payResultLiveData then routes the outcome to onPaySuccess or onQueryFailed. Subclasses
 * fill in the view-state hooks, loadSku, onSkuLoaded, onPay and onQueryFailed, and set currentSku
 * before the pay button, method picker or success report read it.
 */
package com.melremex.ai.module.member

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.adjust.sdk.Adjust
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.account.UserInfo
import com.melremex.ai.module.common.entity.account.UserVipInfo
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.redbook.RedBookEventType
import com.melremex.ai.module.common.redbook.RedBookReporter
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.member.dialog.PayLoadingDialog
import com.melremex.ai.module.member.dialog.PayResultDialog
import com.melremex.ai.module.member.entity.LoadSkuResult
import com.melremex.ai.module.member.entity.PayResult
import com.melremex.ai.module.member.entity.SkuDetailsData
import com.melremex.ai.module.member.entity.SubscriptionActionState
import com.melremex.ai.module.member.viewmodel.PayModel
import com.melremex.ai.module.res.R
import com.ws.thirds.pay.common.IPayment
import com.ws.thirds.pay.common.PayData
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.PaymentException
import com.ws.thirds.pay.common.PaymentManager
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

abstract class BasePurchaseActivity : BaseActivity() {
    private val reporter by lazy { RedBookReporter() }
    
    val payModel: PayModel by lazy(LazyThreadSafetyMode.NONE) { PayModel(this) }
    private val payLoadingDialog: PayLoadingDialog by lazy(LazyThreadSafetyMode.NONE) { PayLoadingDialog(this) }
    /**
     * Set true as soon as lazyLoadSku passes its network check, before the connection result is
     * known. onResume reloads only while it is false, so a screen opened offline loads when
     * resumed with network. A later connection failure is not retried on resume; retry() handles
     * that path.
     */
    private var isLoaded: Boolean = false
    var currentSku: SkuDetailsData? = null

    /**
     * Holds the job returned by PaymentManager.startPay, so a new startPay can cancel an earlier
     * one that is still running.
     */
    private var purchaseJob: Job? = null

    /**
     * Cancels the running purchase job, if it is still active.
     */
    fun cancelPayJob() {
        if (purchaseJob?.isActive == true) {
            // On the JVM, kotlinx's CancellationException is a typealias of this
            // java.util.concurrent class, so Job.cancel accepts it.
            purchaseJob?.cancel(CancellationException())
        }
    }

    var payTrackData: PayTrackData? = null

    fun getSkuConfigKey(): String {
        return if (BillingChannelFlags.isV5) "skuV5" else "skuV3"
    }

    override fun initObserve() {
        super.initObserve()
        // Dismisses the loading dialog that onSuccess showed. Both Success and QueryFail set
        // RESULT_OK for the caller, and any other result only dismisses the dialog.
        payModel.payResultLiveData.observe(this) { payResult ->
            payLoadingDialog.dismiss()
            if (payResult == PayResult.Success) {
                setResult(RESULT_OK)
                onPaySuccess()
            } else if (payResult == PayResult.QueryFail) {
                setResult(RESULT_OK)
                onQueryFailed()
            }
        }

        payModel.skusLiveData.observe(this) { skuResult ->
            when (skuResult) {
                is LoadSkuResult.Failure -> {
                    showErrorView(skuResult.throwable)
                }
                is LoadSkuResult.Success -> {
                    onSkuLoaded(skuResult.skus)
                }
            }
        }

        // Runs after both observers are registered, so the first SKU result has a receiver.
        lazyLoadSku()
    }

    open fun showLoadingView() {

    }

    open fun showContentView() {

    }

    open fun showErrorView(err: Throwable? = null) {

    }

    fun lazyLoadSku() {
        if (hasNetwork()) {
            isLoaded = true
            showLoadingView()
            // The first lambda runs when the connection fails and the trailing lambda runs once it
            // is connected.
            PaymentManager.waitConnect(this, {
                showErrorView(PaymentException.ConnectFailedException)
            }) {
                loadSku()
            }
        } else {
            showErrorView()
        }
    }

    open fun loadSku() {}

    open fun onSkuLoaded(list: List<SkuDetailsData>) {}

    @SuppressLint("ClickableViewAccessibility")
    fun updatePayButton(view: View? = null, btnPay: AppCompatTextView) {
        // Only this view's enabled flag changes; the label is always written to btnPay.
        val che = view ?: btnPay
        // V5 needs a non-empty productsDetails, while other channels need only a non-null SKU;
        // both reject DISABLED and HIGHEST_DISABLED. With currentSku null, isNullOrEmpty() is
        // true, so the button is disabled in either channel.
        che.isEnabled = if (BillingChannelFlags.isV5) {
            currentSku?.productsDetails.isNullOrEmpty().not()
                    && currentSku?.subscriptionActionState != SubscriptionActionState.DISABLED
                    && currentSku?.subscriptionActionState != SubscriptionActionState.HIGHEST_DISABLED
        } else {
            currentSku != null
                    && currentSku?.subscriptionActionState != SubscriptionActionState.DISABLED
                    && currentSku?.subscriptionActionState != SubscriptionActionState.HIGHEST_DISABLED
        }
        val state = currentSku?.subscriptionActionState
        // A null state, meaning no SKU, falls to the else branch and shows subscribe_now.
        when (state) {
            SubscriptionActionState.SUPER_UPGRADE, SubscriptionActionState.UPGRADE -> {
                btnPay.text = getString(R.string.Promotional_Upgrade)
            }

            SubscriptionActionState.DISABLED -> {
                 btnPay.text = getString(R.string.Existing_Subscription_Plan)
            }

            SubscriptionActionState.HIGHEST_DISABLED -> {
                 btnPay.text = getString(R.string.already_highest_membership)
            }
            SubscriptionActionState.BUY_NOW,
            SubscriptionActionState.APPEND_BUY,
            SubscriptionActionState.RENEW_NOW -> {
                btnPay.text = when(state) {
                    SubscriptionActionState.BUY_NOW -> getString(R.string.Purchase_now)
                    SubscriptionActionState.RENEW_NOW -> getString(R.string.Renew_now)
                    SubscriptionActionState.APPEND_BUY -> getString(R.string.add_purchase_now)
                    else -> {
                        getString(R.string.subscribe_now)
                    }
                }
            }
            else -> {
                btnPay.text = getString(R.string.subscribe_now)
            }
        }
    }

    fun startPay(
        paymentMethod: String,
        skuType: Int,
        payloads: String,
        paySessionId: String? = null,
    ) {
        // The VIP info is read before payment starts and captured by the callback, so
        // reportOrderAsync gets the state from before the purchase.
        val userInfo: UserInfo? = getAccount().userInfoLiveData.value
        val vipInfo: UserVipInfo? = userInfo?.vipInfo
        cancelPayJob()
        // Cancel and error record the failure, close both loaders and show the result dialog with
        // the exception. Success shows the loading dialog and reports the order, and the final
        // outcome comes back through payResultLiveData.
        purchaseJob = PaymentManager.startPay(this, paymentMethod, skuType, payloads, object : IPayment.Callback {
            override fun onCancel(payData: PayData) {
                payModel.trackPurchaseFailed(paymentMethod, payData, PaymentException.UserCancelException)
                hideLoading()
                payLoadingDialog.dismiss()
                showPayResultDialog(PaymentException.UserCancelException)
            }

            override fun onError(payData: PayData, exception: PaymentException) {
                payModel.trackPurchaseFailed(paymentMethod, payData, exception)
                hideLoading()
                payLoadingDialog.dismiss()
                showPayResultDialog(exception)
            }

            override fun onSuccess(source: Int, purchaseResult: IPayment.PurchaseResult?, payData: PayData) {
                payLoadingDialog.show()
                payModel.reportOrderAsync(paymentMethod, vipInfo, null, purchaseResult, payData, paySessionId)
            }
        })
    }

    open fun onQueryFailed() {}

    open fun onPaySuccess() {
        showPayResultDialog()
        // The purchase conversion is sent to RedBookReporter only when the channel is not V5.
        if (!BillingChannelFlags.isV5) {
            val clickId = MMKVManger.getRedBookClickId()
            val eventType = RedBookEventType.APP_PURCHASE
            // pay is the price in hundredths: for a price of "12.5", 12.5 * 100 gives 1250. A null
            // or unparseable price gives 0.
            val finalData = mapOf(
                "conv_cnt" to 1,
                "pay" to (currentSku?.price?.toDoubleOrNull()?.let { (it * 100).toInt() } ?: 0),
                "activate_timestamp" to System.currentTimeMillis()
            )

            reporter.reportAppActivation(clickId, eventType, properties = finalData)
        }
    }

    open fun onPay() {

    }

    /**
     * Retries the SKU load on each resume until lazyLoadSku has once passed its network check.
     */
    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            lazyLoadSku()
        }
    }

    fun showPayResultDialog(exception: PaymentException? = null) {
        // The three callbacks, in order: hide loading; call onPay; hide loading and then finish
        // the activity. PayResultDialog decides which action fires each one.
        PayResultDialog(this, payTrackData, exception, {
            hideLoading()
        }, {
            onPay()
        }, {
            hideLoading()
            finish()
        }).show()
    }

    fun onRepeatPurchase() {
        val str = getStr(R.string.got_it)
        val msg = getString(R.string.product_already_purchased)
        // Shows a dialog with an empty title and a single button that only dismisses it.
        val commonDialog = CommonDialog.create(this, "", str, null, msg).apply {
            this.setOnYesClickListener {
                dismiss()
            }
        }
        commonDialog.show()
    }


    fun onSelectPayMethod(skuBizType: Int = 0, isDiscountCreditsSupport : Boolean = false) {
        val data = currentSku
        // Does nothing while no SKU is selected. Otherwise the chosen SKU and track data go to the
        // pay-method screen, and its result returns under request code 8888.
        if (data != null) {
            ARouter.getInstance().build("/module_member/select_pay_method_activity")
                .withSerializable("ARG_SKU", data)
                .withSerializable("ARG_ENTITY", payTrackData)
                .withInt("ARG_BIZ_TYPE", skuBizType)
                .withBoolean("ARG_BOOL", isDiscountCreditsSupport)
                .navigation(this, 8888)
        }
    }

    fun getAccountId(adjustId: String? = null): String? {
        return try {
            val adjustId = Adjust.getAdid()
            val accountId = getAccount().userInfo.uid.toString()
            // The uid and Adjust id are joined with ':' only if the result fits 64 characters: 63
            // minus the uid length must cover the Adjust id, plus one for the colon. A
            // 10-character uid and a 32-character id give 43 characters. Any exception returns the
            // uid alone.
            if (adjustId != null && (63 - accountId.length >= adjustId.length)) {
                "$accountId:$adjustId"
            } else {
                accountId
            }
        } catch (e: Exception) {
            getAccount().userInfo.uid.toString()
        }
    }

    fun getProfileId(adjustId: String? = null): String? {
        // The stored googleAdId is read only when no adjustId is passed, and it is returned when
        // it is at most 64 characters. Otherwise, or when reading throws, the result is null.
        if (adjustId.isNullOrEmpty()) {
            try {
                val sp = getSharedPreferences("melremex_temp_config", MODE_PRIVATE)
                val googleId = sp.getString("googleAdId", "")
                if (googleId != null && googleId.length <= 64) {
                    return googleId
                }
            } catch (e: Exception) {
            }
        }

        return null
    }

    /**
     * Shows loading, then after 500 ms repeats lazyLoadSku's network and connection steps.
     * isLoaded is left unchanged.
     */
    fun retry() {
        showLoadingView()
        baseHandler.postDelayed({
            if (hasNetwork()) {
                PaymentManager.waitConnect(this, {
                    showErrorView(PaymentException.ConnectFailedException)
                }) {
                    loadSku()
                }
            } else {
                showErrorView()
            }
        }, 500)
    }
}
