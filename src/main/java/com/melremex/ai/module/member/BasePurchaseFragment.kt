/*
 * Base fragment for purchase screens. It loads SKUs once the payment connection is ready, lets a
 * subclass render them, and runs a purchase from choosing a pay method to the result dialog.
 * Loading starts from initObserve, and onResume tries again until a load has started with network
 * present. onSelectPayMethod opens SelectPayMethodActivity through the launcher registered in
 * onCreate, and an OK result calls onSelectPayMethodResult. A successful charge shows the pay
 * loading dialog and reports the order through PayModel, whose payResultLiveData closes that
 * dialog and routes to onPaySuccess or onQueryFailed.
 */
package com.melremex.ai.module.member

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.adjust.sdk.Adjust
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.widget.DisableClickableButton
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.member.dialog.PayLoadingDialog
import com.melremex.ai.module.member.dialog.PayResultDialog
import com.melremex.ai.module.member.entity.PayResult
import com.melremex.ai.module.member.entity.SkuDetailsData
import com.melremex.ai.module.member.entity.SubscriptionActionState
import com.melremex.ai.module.member.entity.VipBuyCurrentSkuInfo
import com.melremex.ai.module.member.viewmodel.PayModel
import com.melremex.ai.module.res.R
import com.ws.thirds.pay.common.IPayment
import com.ws.thirds.pay.common.PayData
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.PaymentException
import com.ws.thirds.pay.common.PaymentManager
import java.net.ConnectException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * 购买页面Fragment基类
 *
 */
abstract class BasePurchaseFragment : BaseFragment() {
    /**
     * Built on first access without synchronization, so it must be used from one thread. The cast
     * throws if the host activity is not a BaseActivity.
     */
    val payModel by lazy(LazyThreadSafetyMode.NONE) { PayModel(requireActivity() as BaseActivity) }
    /**
     * If the fragment is not attached at first access this caches null for good, and every later
     * show or dismiss call is then skipped.
     */
    private val payLoadingDialog by lazy(LazyThreadSafetyMode.NONE) {
        activity?.let { PayLoadingDialog(it) }
    }

    var currentSku: SkuDetailsData? = null

    var payTrackData: PayTrackData? = null

    private var purchaseJob: Job? = null
    /**
     * Set only when a load starts with network present, so onResume keeps retrying after an
     * offline start.
     */
    private var isLoaded: Boolean = false

    abstract val vipLevel: String
    lateinit var launcher: ActivityResultLauncher<Intent>

    /**
     * The SKU config key follows the same billing flag that updatePayButton uses to pick its
     * enable rule.
     */
    val skuConfigKey: String
        get() = if (BillingChannelFlags.useSkuV5) "skuV5" else "skuV3"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the fragment is started. onSelectPayMethod needs this lateinit value, so it must
        // run after onCreate.
        launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    onSelectPayMethodResult()
                }
            }
    }

    open fun onSelectPayMethodResult() {}

    override fun initObserve() {
        super.initObserve()
        // The fragment is the lifecycle owner here. The loading dialog is dismissed for every
        // result, but only Success and QueryFail trigger a callback.
        payModel.payResultLiveData.observe(this) {
            payLoadingDialog?.dismiss()
            when (it) {
                PayResult.Success -> {
                    onPaySuccess()
                }

                PayResult.QueryFail -> {
                    onQueryFailed()
                }
            }
        }
        lazyLoadSku()
    }

    fun lazyLoadSku() {
        if (hasNetwork()) {
            isLoaded = true
            showLoadingView()
            // The SKU load runs only after PaymentManager reports a connection. A failed
            // connection shows the error view with ConnectFailedException instead.
            PaymentManager.waitConnect(
                requireActivity() as AppCompatActivity, onFailed = {
                    showErrorView(PaymentException.ConnectFailedException)
                }) {
                loadSku()
            }
        } else {
            showErrorView()
        }
    }

    abstract fun onSkuLoaded(data: List<SkuDetailsData>)

    /**
     * Open so subclasses can cancel more jobs. The base version cancels only the purchase job.
     */
    open fun cancelAllPayJob() {
        cancelPayJob()
    }

    fun cancelPayJob() {
        // Cancels only a job that is still active, so calling this again or before any purchase
        // does nothing.
        if (purchaseJob?.isActive == true) {
            purchaseJob?.cancel(CancellationException())
        }
    }

    fun getAccountId(adjustId: String? = null): String? {
        // When an Adjust id is passed in, only the plain uid is returned and no adid is appended.
        if (!adjustId.isNullOrEmpty()) {
            return getAccount().userInfo.uid.toString()
        }
        return try {
            val uid = getAccount().userInfo.uid.toString()
            // Append the Adjust device id only while the result stays within 64 characters
            Adjust.getAdid()?.let { adid ->
                if (63 - uid.length >= adid.length) "$uid:$adid" else uid
            } ?: uid
        } catch (e: Exception) {
            getAccount().userInfo.uid.toString()
        }
    }

    /**
     * Returns null when an Adjust id is given. Otherwise it returns the stored googleAdId if it is
     * at most 64 characters, and null on any read error.
     */
    fun getProfileId(adjustId: String? = null): String? {
        if (!adjustId.isNullOrEmpty()) {
            return null
        }
        try {
            val sharedPreferences =
                requireContext().getSharedPreferences("melremex_temp_config", Context.MODE_PRIVATE)
            val googleAdId = sharedPreferences.getString("googleAdId", "")
            if (googleAdId != null && googleAdId.length <= 64) {
                return googleAdId
            }
        } catch (e: Exception) {
        }
        return null
    }

    open fun onPaySuccess() {
        showPayResultDialog()
    }

    fun onRepeatPurchase() {
        CommonDialog.create(
            requireContext(), "", getStr(R.string.got_it), null,
            getString(R.string.product_already_purchased)
        ).let { dlg ->
            dlg.setOnYesClickListener {
                dlg.dismiss()
            }
            dlg.show()
        }
    }

    open fun onPay() {}

    open fun onQueryFailed() {}

    /**
     * The first callback hides loading, the second calls onPay, and the third hides loading and
     * finishes the host activity. The exception is null when the dialog follows a successful
     * purchase.
     */
    fun showPayResultDialog(e: PaymentException? = null) {
        PayResultDialog(
            requireContext(),
            payTrackData,
            e,
            {
                hideLoading()
            }, {
                onPay()
            }, {
                hideLoading()
                requireActivity().finish()
            }).show()
    }


    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            lazyLoadSku()
        }
    }

    fun startPay(
        paymentMethod: String,
        skuType: Int,
        payloads: String,
        currentSkuInfo: VipBuyCurrentSkuInfo? = null
    ) {
        // The VIP info is read before the purchase starts, so the order report carries the
        // membership state from before this payment.
        val userInfo = getAccount().userInfoLiveData.value?.vipInfo
        // Any earlier purchase job is cancelled first, so only one purchase job is tracked at a
        // time.
        cancelAllPayJob()
        purchaseJob = PaymentManager.startPay(
            requireContext() as AppCompatActivity,
            paymentMethod,
            skuType,
            payloads,
            object : IPayment.Callback {
                override fun onSuccess(
                    status: Int,
                    result: IPayment.PurchaseResult?,
                    payData: PayData
                ) {
                    // The dialog stays open until payResultLiveData emits the outcome of
                    // reportOrderAsync.
                    payLoadingDialog?.show()
                    payModel.reportOrderAsync(
                        paymentMethod, userInfo,
                        currentSkuInfo, result, payData
                    )

                }

                override fun onError(data: PayData, e: PaymentException) {
                    payModel.trackPurchaseFailed(paymentMethod, data, e)
                    hideLoading()
                    payLoadingDialog?.dismiss()
                    showPayResultDialog(e)
                }

                // A user cancel takes the same path as an error, using UserCancelException, so it
                // is tracked and shown in the result dialog.
                override fun onCancel(data: PayData) {
                    val e = PaymentException.UserCancelException
                    payModel.trackPurchaseFailed(paymentMethod, data, e)
                    hideLoading()
                    payLoadingDialog?.dismiss()
                    showPayResultDialog(e)
                }

            }
        )
    }

    internal abstract fun loadSku(refreshCache: Boolean = false)

    /**
     * Does nothing while no SKU is selected. The SKU, track data, business type and discount flag
     * are sent as extras to the selection screen.
     */
    fun onSelectPayMethod(skuBizType: Int = 0, isDiscountCreditsSupport: Boolean = false) {
        currentSku?.let { skuDetailsData ->
            val intent = Intent(requireContext(), SelectPayMethodActivity::class.java)
            intent.putExtra("ARG_SKU", skuDetailsData)
            intent.putExtra("ARG_ENTITY", payTrackData)
            intent.putExtra("ARG_BIZ_TYPE", skuBizType)
            intent.putExtra("ARG_BOOL", isDiscountCreditsSupport)
            launcher.launch(intent)
        }
    }

    open fun showErrorView(err: Throwable? = null) {

    }

    fun retry() {
        showLoadingView()
        // Waits 500 ms before checking the network. Unlike lazyLoadSku, this path does not set
        // isLoaded, and when offline it passes a ConnectException to the error view.
        getBaseHandler().postDelayed({
            if (hasNetwork()) {
                PaymentManager.waitConnect(requireActivity() as AppCompatActivity, onFailed = {
                    showErrorView(PaymentException.ConnectFailedException)
                }) {
                    loadSku()
                }
            } else {
                showErrorView(ConnectException("网络不可用"))
            }
        }, 500)
    }

    open fun showLoadingView() {
        showLoading()
    }

    open fun showContentView() {
        hideLoading()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun updatePayButton(
        view: View? = null,
        btnPay: DisableClickableButton
    ) {
        (view ?: btnPay).apply {
            // The enabled state goes to the given view, or to btnPay when no view is passed, while
            // the text always goes to btnPay. Without the v5 flag the button needs a SKU whose
            // state is neither DISABLED nor HIGHEST_DISABLED. With the v5 flag it also needs a
            // non-empty productsDetails list.
            isEnabled = if (!BillingChannelFlags.useSkuV5) {
                currentSku != null
                        && currentSku?.subscriptionActionState != SubscriptionActionState.DISABLED
                        && currentSku?.subscriptionActionState != SubscriptionActionState.HIGHEST_DISABLED
            } else {
                !(currentSku?.productsDetails.isNullOrEmpty()
                        || currentSku?.subscriptionActionState == SubscriptionActionState.DISABLED)
                        && currentSku?.subscriptionActionState != SubscriptionActionState.HIGHEST_DISABLED
            }
        }

        if (currentSku?.subscriptionActionState == SubscriptionActionState.SUPER_UPGRADE
            || currentSku?.subscriptionActionState == SubscriptionActionState.UPGRADE) {
            btnPay.text = getString(R.string.Promotional_Upgrade)
        } else if (currentSku?.subscriptionActionState == SubscriptionActionState.HIGHEST_DISABLED) {
            btnPay.text = getString(R.string.Existing_Subscription_Plan)
            btnPay.setOnDisabledClickListener {
                // The state is checked again at click time, so the toast shows only while the
                // current SKU is still at HIGHEST_DISABLED.
                if (currentSku?.subscriptionActionState == SubscriptionActionState.HIGHEST_DISABLED) {
                    showToast(R.string.already_highest_membership)
                }
            }
        } else if (currentSku?.subscriptionActionState == SubscriptionActionState.DISABLED) {
             btnPay.text = getString(R.string.Existing_Subscription_Plan)
         } else if (currentSku?.subscriptionActionState == SubscriptionActionState.BUY_NOW) {
             btnPay.text = getString(R.string.Purchase_now)
         } else if (currentSku?.subscriptionActionState == SubscriptionActionState.RENEW_NOW) {
             btnPay.text = getString(R.string.Renew_now)
         } else if (currentSku?.subscriptionActionState ?: SubscriptionActionState.DISABLED == SubscriptionActionState.APPEND_BUY) {
             btnPay.text = getString(R.string.add_purchase_now)
         } else {
            btnPay.text = getString(R.string.subscribe_now)
        }
    }

}
